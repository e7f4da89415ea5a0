/*
 * Fills one beneficiary_list row per money transfer from a caller-owned list, joining several
 * fields into single lines of text. onCreateViewHolder inflates a row and caches its five text
 * views in MyHolder, and onBindViewHolder writes the model at the given position into them. The
 * currency symbol is read through context, which onCreateViewHolder sets from the parent before
 * any bind runs.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.BeneficiaryModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

/**
 * Lists a remitter's money transfers: beneficiary, bank account, amount, charge, status and date.
 */
public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.MyHolder> {

    private ArrayList<BeneficiaryModel> beneficiaryModels;
    Context context;

    public BeneficiaryAdapter(ArrayList<BeneficiaryModel> beneficiaryModels, Context context) {
        this.beneficiaryModels = beneficiaryModels;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beneficiary_list, parent, false);
        context = parent.getContext();
        return new MyHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        BeneficiaryModel beneficiaryModel = beneficiaryModels.get(position);
        holder.txn_name.setText(beneficiaryModel.getBENE_NAME());
        // The bank line joins bank name, account number and IFSC in that order, separated by the
        // A/c: and IFSC: labels.
        holder.txn_bank.setText(beneficiaryModel.getBENE_BANKNAME() + " A/c: " + beneficiaryModel.getBANK_ACCOUNTNO()
                + " IFSC: " + beneficiaryModel.getBANKIFSC_CODE());
        // Amount and charge share one line, each preceded by the currency symbol and separated by
        // two spaces. A transfer of 500 with a charge of 10 shows the symbol before 500, then
        // Charge:, then the symbol before 10.
        holder.txn_amount.setText("Amount: " + context.getString(R.string.currency) + beneficiaryModel.getTRANSFER_AMOUNT()
                + "  Charge: " + context.getString(R.string.currency) + beneficiaryModel.getCHARGE_AMOUNT());
        // Status and order ID are joined by two spaces with no label between them.
        holder.txn_status.setText(beneficiaryModel.getTRANSACTION_STATUS() + "  " + beneficiaryModel.getORDER_ID());
        holder.txn_date.setText(beneficiaryModel.getTRANSACTION_DATE());
    }

    @Override
    public int getItemCount() {
        return beneficiaryModels.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView txn_name, txn_bank, txn_amount, txn_status, txn_date;

        public MyHolder(View itemView) {
            super(itemView);
            txn_name = itemView.findViewById(R.id.txn_name);
            txn_bank = itemView.findViewById(R.id.txn_bank);
            txn_amount = itemView.findViewById(R.id.txn_amount);
            txn_status = itemView.findViewById(R.id.txn_status);
            txn_date = itemView.findViewById(R.id.txn_date);
        }
    }
}
