/*
 * Fills one recent_item_list row per recharge or bill payment from a caller-owned list.
 * onCreateViewHolder inflates the row, and MyViewHolder finds its six text views once.
 * onBindViewHolder writes the transaction ID, number, operator, amount, status and date, each
 * after a label.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.RecentItemModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

/**
 * Lists recharges and bill payments: number, operator, amount, status and date.
 */
public class RecentItemAdapter extends RecyclerView.Adapter<RecentItemAdapter.MyViewHolder> {

    /**
     * Kept by reference, so the caller's additions or removals change getItemCount and show only
     * after a notify call.
     */
    private ArrayList<RecentItemModel> recentItemModels;
    Context context;

    public RecentItemAdapter(ArrayList<RecentItemModel> recentItemModels, Context context) {
        this.recentItemModels = recentItemModels;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_item_list, parent, false);
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each value follows its label with no space after the colon, so a status of SUCCESS shows
        // as Status :SUCCESS. Values appear exactly as the model returns them, with no formatting
        // of amount or date, and all six views are reset on every bind because holders are
        // recycled.
        RecentItemModel recentItemModel = recentItemModels.get(position);
        holder.txnid.setText("Transaction ID :" + recentItemModel.getTxnid());
        holder.mobile.setText("Number :" + recentItemModel.getMobile());
        holder.operator.setText("Operator :" + recentItemModel.getOperator());
        holder.amount.setText("Amount :" + recentItemModel.getAmount());
        holder.status.setText("Status :" + recentItemModel.getStatus());
        holder.time.setText("Date :" + recentItemModel.getTime());
    }

    @Override
    public int getItemCount() {
        return recentItemModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txnid, mobile, operator, amount, status, time;

        public MyViewHolder(View itemView) {
            super(itemView);
            txnid = itemView.findViewById(R.id.txnid);
            mobile = itemView.findViewById(R.id.mobile);
            operator = itemView.findViewById(R.id.operator);
            amount = itemView.findViewById(R.id.amount);
            status = itemView.findViewById(R.id.status);
            time = itemView.findViewById(R.id.time);
        }
    }
}
