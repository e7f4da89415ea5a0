/*
 * Binds each ledger entry from a caller-owned list into one row of the all_transaction_list
 * layout. RecyclerView calls onCreateViewHolder to inflate a row and cache its six text views in
 * MyViewHolder, then calls onBindViewHolder to fill that holder for a position. Holders are reused
 * as rows scroll, so binding always overwrites every view.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.AllTransactionModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

/**
 * Lists ledger lines (transaction and commission reports): narration, debit, credit and balance.
 */
public class AlltransactionReportAdapter extends RecyclerView.Adapter<AlltransactionReportAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so items the caller adds or removes change getItemCount at
     * once; the caller must notify the adapter after editing the list.
     */
    private ArrayList<AllTransactionModel> allTransactionModels;
    Context context;

    public AlltransactionReportAdapter(ArrayList<AllTransactionModel> allTransactionModels, Context context) {
        this.allTransactionModels = allTransactionModels;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_list, parent, false);
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Every text view is rewritten on each bind because a recycled holder still shows the
        // previous row's values. A txnid of 1042 reads "Transaction ID :1042", and a getter that
        // returns null prints the word null after its label.
        AllTransactionModel allTransactionModel = allTransactionModels.get(position);
        holder.txnid.setText("Transaction ID :" + allTransactionModel.getTxnid());
        holder.narration.setText(allTransactionModel.getNarration());
        holder.debit.setText("Debit :" + allTransactionModel.getDebit());
        holder.credit.setText("Credit :" + allTransactionModel.getCredit());
        holder.balance.setText("Balance :" + allTransactionModel.getBalance());
        holder.time.setText("Date :" + allTransactionModel.getTime());
    }

    @Override
    public int getItemCount() {
        return allTransactionModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txnid, narration, debit, credit, balance, time;

        public MyViewHolder(View itemView) {
            super(itemView);
            txnid = itemView.findViewById(R.id.txnid);
            narration = itemView.findViewById(R.id.narration);
            debit = itemView.findViewById(R.id.debit);
            credit = itemView.findViewById(R.id.credit);
            balance = itemView.findViewById(R.id.balance);
            time = itemView.findViewById(R.id.time);
        }
    }
}
