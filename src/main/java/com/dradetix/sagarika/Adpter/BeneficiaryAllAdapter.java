/*
 * Fills one beneficiary_all_list row per saved beneficiary from a caller-owned list.
 * onCreateViewHolder inflates the row, and MyHolder caches its five text views. onBindViewHolder
 * writes the name, the bank, the labelled account number and IFSC, and a verified flag turned into
 * words.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.BeneficiaryAllModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

/**
 * Lists a remitter's beneficiaries: name, bank, account, IFSC and whether the account is verified.
 */
public class BeneficiaryAllAdapter extends RecyclerView.Adapter<BeneficiaryAllAdapter.MyHolder> {

    /**
     * Kept by reference, so the caller's later edits change what getItemCount reports; they appear
     * on screen only after the caller notifies the adapter.
     */
    private ArrayList<BeneficiaryAllModel> beneficiaryAllModels;
    Context context;

    public BeneficiaryAllAdapter(ArrayList<BeneficiaryAllModel> beneficiaryAllModels, Context context) {
        this.beneficiaryAllModels = beneficiaryAllModels;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beneficiary_all_list, parent, false);
        context = parent.getContext();
        return new MyHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        BeneficiaryAllModel beneficiaryAllModel = beneficiaryAllModels.get(position);
        // Name and bank are shown as received, without a label.
        holder.bene_name.setText(beneficiaryAllModel.getName());
        holder.bene_bank.setText(beneficiaryAllModel.getBankname());
        holder.bene_account.setText("A/c: " + beneficiaryAllModel.getAccno());
        holder.bene_ifsc.setText("IFSC: " + beneficiaryAllModel.getIfsc());
        // Only the exact string "1" counts as verified, so "0", "true", an empty value or null all
        // show Not Verified. Calling equals on the literal keeps a null flag from throwing.
        holder.bene_verified.setText("1".equals(beneficiaryAllModel.getVerified()) ? "Verified" : "Not Verified");
    }

    @Override
    public int getItemCount() {
        return beneficiaryAllModels.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView bene_name, bene_bank, bene_account, bene_ifsc, bene_verified;

        public MyHolder(View itemView) {
            super(itemView);
            bene_name = itemView.findViewById(R.id.bene_name);
            bene_bank = itemView.findViewById(R.id.bene_bank);
            bene_account = itemView.findViewById(R.id.bene_account);
            bene_ifsc = itemView.findViewById(R.id.bene_ifsc);
            bene_verified = itemView.findViewById(R.id.bene_verified);
        }
    }
}
