/*
 * Shows Micro ATM transaction report entries, one per row, each a set of labelled text lines:
 * reference, user, amount, status, date, type, bank and card number. Bind resets which optional
 * sections are visible before filling the text, so a recycled row never keeps another entry's
 * layout.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.MicroAtmReportModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

public class MicroAtmAdapter extends RecyclerView.Adapter<MicroAtmAdapter.MyViewHolder> {
    private ArrayList<MicroAtmReportModel> microAtmReportModels;
    /**
     * Replaced by the parent's context when a holder is created.
     */
    Context context;

    public MicroAtmAdapter(ArrayList<MicroAtmReportModel> microAtmReportModels, Context context) {
        this.microAtmReportModels = microAtmReportModels;
        this.context = context;
    }

    @Override
    public MicroAtmAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.microatm_report_view, parent, false);
        context = parent.getContext();
        MicroAtmAdapter.MyViewHolder mViewHolder = new MicroAtmAdapter.MyViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MicroAtmAdapter.MyViewHolder holder, int position) {
        MicroAtmReportModel microAtmReportModel=microAtmReportModels.get(position);

        // Set on every bind because holders are recycled; the note section is always hidden and
        // the bank and card sections always shown.
        holder. lay_banknam.setVisibility(View.VISIBLE);
        holder. lay_bnkrrn.setVisibility(View.VISIBLE);
        holder. lay_crdnam.setVisibility(View.VISIBLE);
        holder. lay_note.setVisibility(View.GONE);

        // Each line is a fixed label plus the model value; a null value shows as the text "null"
        // through string concatenation.
        holder.txnNo.setText("TXN No. :"+microAtmReportModel.getRef());
        holder.userName.setText("User Name :"+microAtmReportModel.getUser_name());
        holder.amount_atm.setText("Amount :"+microAtmReportModel.getAmount());
        holder.admin_status.setText("AdminStatus:"+microAtmReportModel.getStatus());
        holder.txnDateTime.setText("Date & Time:"+microAtmReportModel.getDate());
        holder.txnType.setText("Txn Type :"+microAtmReportModel.getTxn_type());
        holder.bankNam.setText("Bank Name:"+microAtmReportModel.getBank());
        holder.cardnm.setText("Card Number :"+microAtmReportModel.getCardno());

    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list passed to the constructor.
        return microAtmReportModels.size();
    }


    /**
     * Looks up all text and section views once per holder, so bind only sets text and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txnNo,userName,amount_atm,comm,admin_status,txnDateTime,txnType,bankNam,bankrrn,cardnm,note;
        LinearLayout lay_note,lay_crdnam,lay_bnkrrn,lay_banknam;


        public MyViewHolder(View itemView) {
            super(itemView);
            txnNo = itemView.findViewById(R.id.txnNo);
            userName = itemView.findViewById(R.id.userName);
            amount_atm = itemView.findViewById(R.id.amount_atm);
            comm = itemView.findViewById(R.id.comm);
            admin_status = itemView.findViewById(R.id.admin_status);
            txnDateTime = itemView.findViewById(R.id.txnDateTime);
            txnType = itemView.findViewById(R.id.txnType);
            bankNam = itemView.findViewById(R.id.bankNam);
            bankrrn = itemView.findViewById(R.id.bankrrn);
            cardnm = itemView.findViewById(R.id.cardnm);
            note = itemView.findViewById(R.id.note);

            lay_note = itemView.findViewById(R.id.lay_note);
            lay_crdnam = itemView.findViewById(R.id.lay_crdnam);
            lay_bnkrrn = itemView.findViewById(R.id.lay_bnkrrn);
            lay_banknam = itemView.findViewById(R.id.lay_banknam);

        }
    }
}
