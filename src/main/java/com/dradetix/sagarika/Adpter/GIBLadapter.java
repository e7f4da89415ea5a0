/*
 * Lists GiblInsModel records in a RecyclerView, each row showing status, time, IDs, pay type,
 * amount and user name as labelled text. When a record carries a document address, its row shows a
 * print control. A click on that control hands the address to the system DownloadManager, which
 * saves the file into the public Downloads folder. The download service is reached through the
 * context captured from the parent in onCreateViewHolder.
 */
package com.dradetix.sagarika.Adpter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.GiblInsModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

public class GIBLadapter extends RecyclerView.Adapter<GIBLadapter.MyHolder> {

    private ArrayList<GiblInsModel> giblInsModels;
    Context context;

    public GIBLadapter(ArrayList<GiblInsModel> giblInsModels, Context context) {
        this.giblInsModels = giblInsModels;
        this.context = context;
    }

    @NonNull
    @Override
    public GIBLadapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gibl_list_view, parent, false);
        // Overwrites the constructor's context; the click handler later uses this one to obtain
        // the DownloadManager service.
        context = parent.getContext();
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GIBLadapter.MyHolder holder, int position) {

        // Declared final so that the click listener created below can capture this row's record.
        final GiblInsModel giblInsModel = giblInsModels.get(position);

        holder.status.setText("Status :" + giblInsModel.getStatus());
        holder.date_time.setText("Date and Time :" + giblInsModel.getDate_time());
        holder.txnid.setText("Transaction ID :" + giblInsModel.getTxnid());
        holder.ref_no.setText("Reference No. :" + giblInsModel.getRefno());
        holder.ptype.setText("PAY Type :" + giblInsModel.getPtype());
        holder.pamt.setText("Amount :" + giblInsModel.getPamt());
        holder.user_nam.setText("User Name :" + giblInsModel.getUser_name());

        // An empty document string hides the print control. Both branches set visibility because a
        // recycled holder may still carry the other state.
        if (giblInsModel.getDoc().equals("")) {
            holder.print_view.setVisibility(View.GONE);
        }
        else {
            holder.print_view.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // so a click downloads the current record's document.
        holder.print_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(giblInsModel.getDoc());

                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setVisibleInDownloadsUi(true);
                request.setTitle("Please, Wait");
                request.setDescription("Downloading File...");
                // The notification stays visible while downloading and remains after the download
                // completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The file is saved under the URL's last path segment; for example, a document at
                // .../files/receipt.pdf is stored as receipt.pdf in Downloads.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                // Queues the request and returns at once; the system service performs the transfer
                // in the background.
                downloadManager.enqueue(request);
            }
        });

    }

    @Override
    public int getItemCount() {
        return giblInsModels.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView status, date_time, txnid, ref_no, ptype, pamt, payout, user_nam;
        RelativeLayout print_view;

        public MyHolder(View view) {
            super(view);

            status = view.findViewById(R.id.status);
            date_time = view.findViewById(R.id.date_time);
            txnid = view.findViewById(R.id.txnid);
            ref_no = view.findViewById(R.id.ref_no);
            ptype = view.findViewById(R.id.ptype);
            pamt = view.findViewById(R.id.pamt);
            print_view = view.findViewById(R.id.print_view);
            user_nam = view.findViewById(R.id.user_nam);

        }
    }
}
