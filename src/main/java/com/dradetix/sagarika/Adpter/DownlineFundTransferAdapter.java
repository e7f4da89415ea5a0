/*
 * Fills one downline_fund_transfer_list row per fund transfer to a downline member, taking items
 * from a caller-owned list by position. onCreateViewHolder inflates the row, and MyViewHolder
 * caches its six text views by id. onBindViewHolder writes each value after a fixed label such as
 * Name : or Amount :.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.DownlineFundTransferModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

/**
 * Lists fund transfers made to downline members.
 */
public class DownlineFundTransferAdapter extends RecyclerView.Adapter<DownlineFundTransferAdapter.MyViewHolder> {

    /**
     * Stored by reference, so the caller's edits to the list change getItemCount and need a notify
     * call before the rows redraw.
     */
    private ArrayList<DownlineFundTransferModel> downlineFundTransferModels;
    Context context;

    public DownlineFundTransferAdapter(ArrayList<DownlineFundTransferModel> downlineFundTransferModels, Context context) {
        this.downlineFundTransferModels = downlineFundTransferModels;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downline_fund_transfer_list, parent, false);
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // All six views are set on every bind, so a recycled holder keeps nothing from the row it
        // showed before. An amount of 250 reads Amount :250, with no currency symbol and no space
        // after the colon.
        DownlineFundTransferModel downlineFundTransferModel = downlineFundTransferModels.get(position);
        holder.txnid.setText("Transaction ID :" + downlineFundTransferModel.getTxnid());
        holder.name.setText("Name :" + downlineFundTransferModel.getName());
        holder.mobile.setText("Mobile :" + downlineFundTransferModel.getMobile());
        holder.txnAmount.setText("Amount :" + downlineFundTransferModel.getTxnAmount());
        holder.balance.setText("Balance :" + downlineFundTransferModel.getBalance());
        holder.time.setText("Date :" + downlineFundTransferModel.getTime());
    }

    @Override
    public int getItemCount() {
        return downlineFundTransferModels.size();
    }

    /**
     * findViewById runs once per holder rather than once per bind. The layout must contain all six
     * ids, otherwise the matching field stays null and binding it throws.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txnid, name, mobile, txnAmount, balance, time;

        public MyViewHolder(View itemView) {
            super(itemView);
            txnid = itemView.findViewById(R.id.txnid);
            name = itemView.findViewById(R.id.name);
            mobile = itemView.findViewById(R.id.mobile);
            txnAmount = itemView.findViewById(R.id.txnAmount);
            balance = itemView.findViewById(R.id.balance);
            time = itemView.findViewById(R.id.time);
        }
    }
}
