/*
 * Shows a list of history entries, each row an icon and a name taken from HistoryItemModel and
 * drawn with the history layout. The holder caches both views, and onBindViewHolder copies the two
 * model values into them for each position.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.HistoryItemModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

public class HistoryItemAdapter extends RecyclerView.Adapter<HistoryItemAdapter.Myholder> {

    private ArrayList<HistoryItemModel> historyItemModels;
    Context context;

    public HistoryItemAdapter(ArrayList<HistoryItemModel> historyItemModels, Context context) {
        this.historyItemModels = historyItemModels;
        this.context = context;
    }

    @NonNull
    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history, parent, false);
        context = parent.getContext();
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myholder holder, int position) {

        final HistoryItemModel historyItemModel = historyItemModels.get(position);

        // The model supplies a drawable resource ID rather than an image, so it must name a
        // resource packaged with the app.
        holder.f_icon.setImageResource(historyItemModel.getFront_img());
        holder.historyname.setText(historyItemModel.getHistory_name());
    }

    @Override
    public int getItemCount() {
        // Row count tracks the list passed to the constructor, which is stored by reference, so an
        // empty list shows nothing.
        return historyItemModels.size();
    }

    public class Myholder extends RecyclerView.ViewHolder {

        ImageView f_icon;
        TextView historyname;

        public Myholder(View view) {
            super(view);

            f_icon = view.findViewById(R.id.f_icon);
            historyname = view.findViewById(R.id.historyname);

        }
    }
}
