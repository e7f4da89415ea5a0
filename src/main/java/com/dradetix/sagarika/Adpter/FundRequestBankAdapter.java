/*
 * Shows bank fund requests in a RecyclerView, one row per BankFundRequestModel from the list
 * passed to the constructor. onCreateViewHolder inflates the fund_request_history_list row, and
 * MyViewHolder looks up its views once. onBindViewHolder then fills those cached views for each
 * position: it picks one of three status panels and writes labelled text for each request field.
 * getItemCount ties the row count to the list's current size, and the list is kept by reference
 * rather than copied.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.BankFundRequestModel;
import com.dradetix.sagarika.R;

import java.util.List;

public class FundRequestBankAdapter extends RecyclerView.Adapter<FundRequestBankAdapter.MyViewHolder> {

    /**
     * Kept by reference, so each row reflects the caller's list as it is when that row is bound.
     */
    private List<BankFundRequestModel> bankFundRequestModels;
    Context context;

    public FundRequestBankAdapter(List<BankFundRequestModel> bankFundRequestModels, Context context) {
        this.bankFundRequestModels = bankFundRequestModels;
        this.context = context;
    }

    @NonNull
    @Override
    public FundRequestBankAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_request_history_list, parent, false);
        // Replaces the constructor's context with the parent's context, which onBindViewHolder
        // later uses to read the currency string.
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FundRequestBankAdapter.MyViewHolder holder, int position) {

        BankFundRequestModel bankFundRequestModel = bankFundRequestModels.get(position);

        // Status is matched case-sensitively against three exact words. Each match shows its own
        // panel and hides the other two, so a recycled row does not keep the panel of its previous
        // item; for example Pending shows only pending_view.
        if (bankFundRequestModel.getStatus().equals("Approved")) {
            holder.success_view.setVisibility(View.VISIBLE);
            holder.pending_view.setVisibility(View.GONE);
            holder.fail_view.setVisibility(View.GONE);
        }

        if (bankFundRequestModel.getStatus().equals("Pending")) {
            holder.pending_view.setVisibility(View.VISIBLE);
            holder.success_view.setVisibility(View.GONE);
            holder.fail_view.setVisibility(View.GONE);
        }

        if (bankFundRequestModel.getStatus().equals("Rejected")) {
            holder.fail_view.setVisibility(View.VISIBLE);
            holder.pending_view.setVisibility(View.GONE);
            holder.success_view.setVisibility(View.GONE);
        }

        // Each label is joined to the raw model value with no formatting, so a getter that returns
        // null shows as the word null.
        holder.userName.setText("User Name :" + bankFundRequestModel.getUser_name());
        holder.u_mobilee.setText("User Mobile :" + bankFundRequestModel.getUser_mobile());
        holder.ac_no.setText("Account Number :" + bankFundRequestModel.getAcno());
        holder.ac_holder.setText("Account Holder:" + bankFundRequestModel.getAc_holder());
        holder.p_mode.setText("Payment Mode :" + bankFundRequestModel.getPayment_mode());
        holder.txnNo.setText("TXN NO. :" + bankFundRequestModel.getReceipt_no());
        // The currency text from resources sits directly between the label and the amount with no
        // space, so an amount of 500 renders as "Amount :", then the currency text, then 500.
        holder.amount.setText("Amount :" + context.getResources().getString(R.string.currency) + bankFundRequestModel.getAmount());
        holder.txnDate.setText("Deposit Date :" + bankFundRequestModel.getDeposit_date());
        holder.firm_name.setText("Firm Name :" + bankFundRequestModel.getFirm_name());
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; an empty list shows no rows and binds nothing.
        return bankFundRequestModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView  txnNo, userName,  amount,  txnDate,  adminTxnId,  p_mode, ac_holder, ac_no, u_mobilee, firm_name,remarks, userType;
        LinearLayout admin_txn_layout;
        RelativeLayout success_view, pending_view, fail_view;
        /**
         * Looks up the child views once per inflated row so that every later bind reuses them
         * instead of searching the layout again.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            admin_txn_layout = itemView.findViewById(R.id.admin_txn_layout);
            success_view = itemView.findViewById(R.id.success_view);
            pending_view = itemView.findViewById(R.id.pending_view);
            fail_view = itemView.findViewById(R.id.fail_view);
            txnNo = itemView.findViewById(R.id.txnNo);
            userName = itemView.findViewById(R.id.userName);
            amount = itemView.findViewById(R.id.amount);
            txnDate = itemView.findViewById(R.id.txnDate);
            adminTxnId = itemView.findViewById(R.id.adminTxnId);
            p_mode = itemView.findViewById(R.id.p_mode);
            ac_holder = itemView.findViewById(R.id.ac_holder);
            ac_no = itemView.findViewById(R.id.ac_no);
            u_mobilee = itemView.findViewById(R.id.u_mobilee);
            firm_name = itemView.findViewById(R.id.firm_name);
        }
    }
}
