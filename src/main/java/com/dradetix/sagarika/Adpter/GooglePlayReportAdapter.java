/*
 * Renders report entries from GooglePlayReportModel in a RecyclerView, one row per list item. Each
 * row lays out the transaction's ID, user details, wallet balance before and after, amount,
 * commission, operator, redeem code, admin status, source and timestamp, each as a fixed label
 * followed by the raw value. Views are looked up once in MyViewHolder when onCreateViewHolder
 * inflates google_play_report_view, and onBindViewHolder only writes text into them. The row count
 * is the size of the list passed in, which is kept by reference.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.GooglePlayReportModel;
import com.dradetix.sagarika.R;

import java.util.List;

public class GooglePlayReportAdapter extends RecyclerView.Adapter<GooglePlayReportAdapter.MyViewHolder>{

    private List<GooglePlayReportModel> googlePlayReportModels;
    private Context context;

    public GooglePlayReportAdapter(List<GooglePlayReportModel> googlePlayReportModels, Context context) {
        this.googlePlayReportModels = googlePlayReportModels;
        this.context = context;
    }

    @NonNull
    @Override
    public GooglePlayReportAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.google_play_report_view, parent, false);
        context = parent.getContext();
        return new GooglePlayReportAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull GooglePlayReportAdapter.MyViewHolder holder, int position) {

        GooglePlayReportModel googlePlayReportModel = googlePlayReportModels.get(position);

        // Every bound field is rewritten on each bind, so a recycled row never shows the previous
        // item's values in these views. Values are concatenated without formatting, so numbers
        // appear exactly as the model's getters return them.
        holder.txnNo.setText("Transaction Id:" + googlePlayReportModel.getTxnNo());
        holder.userName.setText("User Name :" + googlePlayReportModel.getUserName());
        holder.userType.setText("UserType :" + googlePlayReportModel.getUserType());
        holder.mobile_num.setText("Mobile Number :" + googlePlayReportModel.getMobileNo());
        holder.wallet_p.setText("Past Wallet Balance :" + googlePlayReportModel.getWalletP());
        holder.amount.setText("Amount :" + googlePlayReportModel.getAmount());
        holder.comm.setText("Commission :" + googlePlayReportModel.getComm());
        holder.afterwallet.setText("After Wallet Balance :" + googlePlayReportModel.getAfterwallet());
        holder.operator_name.setText("Operator Name :" + googlePlayReportModel.getOperatorName());
        // The operator ID returned by the API is what appears under the Redeem code label.
        holder.apiOprid.setText("Redeem code :" + googlePlayReportModel.getApiOprID());
        holder.adminstatus.setText("AdminStatus :" + googlePlayReportModel.getAdminStatus());
        holder.source.setText("Source :" + googlePlayReportModel.getSource());
        holder.txnAmount.setText("Transaction Amount :" + googlePlayReportModel.getTxnAmount());
        holder.txnDate.setText("Date And Time :" + googlePlayReportModel.getTxnDateTime());

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is then never called.
        return googlePlayReportModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txnNo, userName, userType, mobile_num, customer_name, wallet_p, amount, comm, afterwallet, operator_name, apiOprid, adminstatus, source, txnAmount, txnDate;
        /**
         * Resolves all fifteen TextView fields once per inflated row, so each later bind only sets
         * text.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txnNo = itemView.findViewById(R.id.txnNo);
            userName = itemView.findViewById(R.id.userName);
            userType = itemView.findViewById(R.id.userType);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            customer_name = itemView.findViewById(R.id.customer_name);
            wallet_p = itemView.findViewById(R.id.wallet_p);
            amount = itemView.findViewById(R.id.amount);
            comm = itemView.findViewById(R.id.comm);
            afterwallet = itemView.findViewById(R.id.afterwallet);
            operator_name = itemView.findViewById(R.id.operator_name);
            apiOprid = itemView.findViewById(R.id.apiOprid);
            adminstatus = itemView.findViewById(R.id.adminstatus);
            source = itemView.findViewById(R.id.source);
            txnAmount = itemView.findViewById(R.id.txnAmount);
            txnDate = itemView.findViewById(R.id.txnDate);

        }
    }

}
