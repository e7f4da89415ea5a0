/*
 * Fills one payout_bank_name_list row per bank with only its name, read from the model at the
 * bound position after onCreateViewHolder has inflated the row and MyHolder has cached its text
 * view.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.PayoutBankNameModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

/**
 * Lists bank names for the money-transfer bank picker; the caller handles taps on the rows.
 */
public class PayOutBankAdapter extends RecyclerView.Adapter<PayOutBankAdapter.MyHolder> {

    /**
     * Shared with the caller by reference; its order is the order the rows appear in.
     */
    private ArrayList<PayoutBankNameModel> payoutBankNameModels;
    Context context;

    public PayOutBankAdapter(ArrayList<PayoutBankNameModel> payoutBankNameModels, Context context) {
        this.payoutBankNameModels = payoutBankNameModels;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payout_bank_name_list, parent, false);
        context = parent.getContext();
        return new MyHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Only the name is drawn, so any handler that maps a tapped position back to a bank must
        // index this same list in this same order.
        holder.bank_name.setText(payoutBankNameModels.get(position).getBank_name());
    }

    @Override
    public int getItemCount() {
        return payoutBankNameModels.size();
    }

    /**
     * Looks up the single text view once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView bank_name;

        public MyHolder(View itemView) {
            super(itemView);
            bank_name = itemView.findViewById(R.id.bank_name);
        }
    }
}
