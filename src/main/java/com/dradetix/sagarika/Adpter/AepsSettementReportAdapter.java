/*
 * Lists AEPS settlement records as report rows. Each row shows the transaction number, time and
 * settlement type, shows the amount and bank details only when the settlement is not to the
 * wallet, and shows a status badge chosen from the admin status. All binding happens in
 * onBindViewHolder from the model at the given position, and the adapter keeps no per-row state
 * apart from the holder's view references.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.AepsSettlementReportModel;
import com.dradetix.sagarika.R;

import java.util.List;

public class AepsSettementReportAdapter  extends RecyclerView.Adapter<AepsSettementReportAdapter.MyViewHolder> {
    Context context;
    private List<AepsSettlementReportModel> aepsSettlementReportModels;

    public AepsSettementReportAdapter(List<AepsSettlementReportModel> aepsSettlementReportModels, Context context) {
        this.aepsSettlementReportModels = aepsSettlementReportModels;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.aeps_settlement_list,parent,false);
        context=parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final AepsSettlementReportModel aepsSettlementReportModel = aepsSettlementReportModels.get(position);

        holder.txnNo.setText("TXN NO:"+aepsSettlementReportModel.getTxnNo());
        holder.txnDateTime.setText("TIME AND DATE :"+aepsSettlementReportModel.getTxnDateTime());
        holder.settlementType.setText("SETTLEMENT TYPE :"+aepsSettlementReportModel.getSettlementType());

        // The match is exact and case-sensitive, so only "Settle to Wallet" hides the six fields,
        // and even "settle to wallet" shows them. Both branches set all six because a recycled
        // holder may keep the previous row's visibility. A null type throws NullPointerException.
        if (aepsSettlementReportModel.getSettlementType().equals("Settle to Wallet")){
            holder.amount.setVisibility(View.GONE);
            holder.bank_name.setVisibility(View.GONE);
            holder.account_holder.setVisibility(View.GONE);
            holder.account_no.setVisibility(View.GONE);
            holder.ifsc.setVisibility(View.GONE);
            holder.branch_name.setVisibility(View.GONE);
        }else{
            holder.amount.setVisibility(View.VISIBLE);
            holder.bank_name.setVisibility(View.VISIBLE);
            holder.account_holder.setVisibility(View.VISIBLE);
            holder.account_no.setVisibility(View.VISIBLE);
            holder.ifsc.setVisibility(View.VISIBLE);
            holder.branch_name.setVisibility(View.VISIBLE);
        }

        // Text is set on hidden views too. Concatenation turns a null value into the text "null".
        holder.amount.setText("AMOUNT₹"+aepsSettlementReportModel.getAmount());
        holder.bank_name.setText("BANK NAME :"+aepsSettlementReportModel.getBank_name());
        holder.account_holder.setText("ACCOUNT HOLDER :"+aepsSettlementReportModel.getAccount_holder());
        holder.account_no.setText("ACCOUNT NUMBER :"+aepsSettlementReportModel.getAccount_no());
        holder.ifsc.setText("IFSC CODE :"+aepsSettlementReportModel.getIfsc());
        holder.branch_name.setText("BRANCH NAME :"+aepsSettlementReportModel.getBranch_name());

        // Only "Success", "On process" and "Failed" switch a status view on. Any other admin
        // status switches none of them on. All three are switched off first, because a recycled
        // holder may still show an earlier row's status.
        holder.success_view.setVisibility(View.GONE);
        holder.pending_view.setVisibility(View.GONE);
        holder.fail_view.setVisibility(View.GONE);
        // equals is called on the admin status, so a null status throws NullPointerException here.
        if (aepsSettlementReportModel.getAdminStatus().equals("Success")){
            holder.success_view.setVisibility(View.VISIBLE);

        }

        if (aepsSettlementReportModel.getAdminStatus().equals("On process")){
            holder.pending_view.setVisibility(View.VISIBLE);
        }

        if (aepsSettlementReportModel.getAdminStatus().equals("Failed")){
            holder.fail_view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list itself, so this count follows the caller's
        // changes once the adapter is notified.
        return aepsSettlementReportModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txnNo,txnDateTime,settlementType,amount,bank_name,account_holder,account_no,ifsc,branch_name;
        RelativeLayout success_view,pending_view,fail_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            success_view=itemView.findViewById(R.id.success_view);
            pending_view=itemView.findViewById(R.id.pending_view);
            fail_view=itemView.findViewById(R.id.fail_view);

            txnNo=itemView.findViewById(R.id.txnNo);
            txnDateTime=itemView.findViewById(R.id.txnDateTime);
            settlementType=itemView.findViewById(R.id.settlementType);
            amount=itemView.findViewById(R.id.amount);
            bank_name=itemView.findViewById(R.id.bank_name);
            account_holder=itemView.findViewById(R.id.account_holder);
            account_no=itemView.findViewById(R.id.account_no);
            ifsc=itemView.findViewById(R.id.ifsc);
            branch_name=itemView.findViewById(R.id.branch_name);
        }
    }
}
