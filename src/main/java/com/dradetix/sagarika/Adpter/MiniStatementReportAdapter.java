/*
 * Shows mini statement transaction records in a RecyclerView, with one row per record. The adapter
 * keeps the list it was given. getItemCount sizes the view from that list, and onBindViewHolder
 * copies one record's fields, each after a fixed label, into the text views that MyViewHolder
 * looked up once when the row was inflated.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.MinistatementreportModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

public class MiniStatementReportAdapter extends RecyclerView.Adapter<MiniStatementReportAdapter
        .MyViewHolder>{
    /**
     * The list is stored as passed, not copied, so it must not be null. Later changes to it appear
     * only after the adapter is told of them.
     */
    private ArrayList<MinistatementreportModel> ministatementreportModels;
    Context context;
    public MiniStatementReportAdapter(ArrayList<MinistatementreportModel> ministatementreportModels,Context context) {
        this.ministatementreportModels = ministatementreportModels;
        this.context = context;
    }

    @NonNull
    @Override
    public MiniStatementReportAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.minitstatement_report_lidt_view, parent, false);
        // Replaces the constructor's context with the context of the parent the rows are drawn in.
        context = parent.getContext();
        return new MiniStatementReportAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MiniStatementReportAdapter.MyViewHolder holder, int position) {
        // Each value is joined to its label by string concatenation, so a null field shows the
        // word null after the label rather than leaving the text empty. Money fields carry a rupee
        // sign after the label; the other fields do not.
        MinistatementreportModel ministatementreportModel = ministatementreportModels.get(position);
        holder.txnNo.setText("TXN No."+ministatementreportModel.getTxnNo());
        holder.walletP.setText("Previous Wallet :₹"+ministatementreportModel.getWalletP());
        holder.amount.setText("Amount  :₹"+ministatementreportModel.getAmount());
        holder.comm.setText("Commission :₹"+ministatementreportModel.getComm());
        holder.afterwallet.setText("AfterWallet  :₹"+ministatementreportModel.getAfterwallet());

        holder.source.setText("Source :"+ministatementreportModel.getSource());
        holder.txnAmount.setText("Txn Amount :₹"+ministatementreportModel.getTxnAmount());
        holder.txnDateTime.setText("Date and Time :"+ministatementreportModel.getTxnDateTime());
        holder.reqOP.setText("REQ OP :"+ministatementreportModel.getReqOP());
        holder.txnType.setText("Txn Type :"+ministatementreportModel.getTxnType());
        holder.adminstatus.setText("Admin Status :"+ministatementreportModel.getAdminStatus());
        holder.respon_code.setText("Response Code :"+ministatementreportModel.getRESP_CODE());
        holder.respon_msg.setText("Response Massage :"+ministatementreportModel.getRESP_MSG());

        holder.req_aid.setText("Agent Id :"+ministatementreportModel.getReqAID());
        holder.aadhar_no.setText("Aadhar Number :"+ministatementreportModel.getReqAadharNumber());
    }

    @Override
    public int getItemCount() {
        return ministatementreportModels.size();
    }

    /**
     * Finds each text view by id once per inflated row, so rebinding a recycled row only sets text
     * and does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  txnNo,walletP,amount,comm,afterwallet,source,txnAmount,txnDateTime,reqOP,txnType,adminstatus,respon_code,respon_msg,req_aid,aadhar_no,mob_no;
        public MyViewHolder(View itemView) {
            super(itemView);
            txnNo = itemView.findViewById(R.id.txnNo);
            walletP = itemView.findViewById(R.id.walletP);
            amount = itemView.findViewById(R.id.amount);
            comm = itemView.findViewById(R.id.comm);
            afterwallet = itemView.findViewById(R.id.afterwallet);
            source = itemView.findViewById(R.id.source);
            txnAmount = itemView.findViewById(R.id.txnAmount);
            txnDateTime = itemView.findViewById(R.id.txnDateTime);
            reqOP = itemView.findViewById(R.id.reqOP);
            txnType = itemView.findViewById(R.id.txnType);
            adminstatus = itemView.findViewById(R.id.adminstatus);
            respon_code = itemView.findViewById(R.id.respon_code);
            respon_msg = itemView.findViewById(R.id.respon_msg);
            req_aid = itemView.findViewById(R.id.req_aid);
            aadhar_no = itemView.findViewById(R.id.aadhar_no);
        }
    }
}
