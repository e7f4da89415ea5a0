/*
 * Shows user account records in a RecyclerView, one view_user_list row per user, with profile,
 * identity, balance and plan fields. MyViewHolder looks up the row's views once when the row is
 * inflated, and onBindViewHolder writes each model field behind a fixed label for the row's
 * position. The constructor's list is read directly by both getItemCount and onBindViewHolder, so
 * the caller keeps ownership and must notify the adapter after changing it.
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

import com.dradetix.sagarika.Model.ViewUserModel;
import com.dradetix.sagarika.R;

import java.util.List;

public class ViewUserAdapter extends RecyclerView.Adapter<ViewUserAdapter.MyViewHolder> {
    /**
     * Must not be null, because getItemCount calls size() on it as soon as the RecyclerView asks
     * for a count.
     */
    private List<ViewUserModel> viewUserModels;
    Context context;

    public ViewUserAdapter(List<ViewUserModel> viewUserModels, Context context) {
        this.viewUserModels = viewUserModels;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_user_list, parent, false);
        // Replaces the constructor's context with the parent's context each time a row is created.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ViewUserModel viewUserModel = viewUserModels.get(position);
        // Labels are joined to raw getter values by concatenation with no formatting, so a balance
        // of 150.0 shows as "User Balance :150.0" and a null field shows the word null.
        holder.firm_name.setText("Business Name :" + viewUserModel.getFirm_name());
        holder.name.setText("Name :" + viewUserModel.getName());
        holder.mobil_no.setText("Mobile Number :" + viewUserModel.getMobile());
        holder.email_id.setText("Email :" + viewUserModel.getEmail_id());
        holder.address.setText("Address :" + viewUserModel.getAddress());
        holder.pin.setText("Pincode :" + viewUserModel.getPincode());
        holder.aadhar_no.setText("Aadhar Number :" + viewUserModel.getAadhar_no());
        holder.pan_cd.setText("PAN Card :" + viewUserModel.getPan_no());
        holder.city.setText("City :" + viewUserModel.getCity());
        holder.dob.setText("Date Of Birth  :" + viewUserModel.getDob());
        holder.gen.setText("Gender :" + viewUserModel.getGender());
        holder.user_rech_bal.setText("User Recharge Balance :" + viewUserModel.getUser_recharge_balance());
        holder.user_bal.setText("User Balance :" + viewUserModel.getUser_balance());
        holder.plan.setText("Plan :" + viewUserModel.getPlan());

        // setOnClickListener replaces any listener left from a previous bind of the same recycled
        // row.
        holder.pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }

        });
    }

    @Override
    public int getItemCount() {
        return viewUserModels.size();
    }

    /**
     * Holds direct references to the row's views, so binding a recycled row only sets text and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout success_view;
        RelativeLayout pending_view;
        RelativeLayout fail_view;
        TextView firm_name;
        TextView name;
        TextView mobil_no;
        TextView email_id;
        TextView pin;
        TextView pan_cd;
        TextView aadhar_no;
        TextView city;
        TextView dob;
        TextView gen;
        TextView user_rech_bal;
        TextView user_bal;
        TextView address;
        TextView plan;
        RelativeLayout pay_btn;

        /**
         * Every id looked up here must exist in view_user_list. Otherwise the field stays null,
         * and any bind that uses it throws a NullPointerException.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            success_view = itemView.findViewById(R.id.success_view);
            pending_view = itemView.findViewById(R.id.pending_view);
            fail_view = itemView.findViewById(R.id.fail_view);
            firm_name = itemView.findViewById(R.id.firm_name);
            name = itemView.findViewById(R.id.name);
            mobil_no = itemView.findViewById(R.id.mobil_no);
            email_id = itemView.findViewById(R.id.email_id);
            pin = itemView.findViewById(R.id.pin);
            pan_cd = itemView.findViewById(R.id.pan_cd);
            aadhar_no = itemView.findViewById(R.id.aadhar_no);
            city = itemView.findViewById(R.id.city);
            dob = itemView.findViewById(R.id.dob);
            gen = itemView.findViewById(R.id.gen);
            user_rech_bal = itemView.findViewById(R.id.user_rech_bal);
            user_bal = itemView.findViewById(R.id.user_bal);
            address = itemView.findViewById(R.id.address);
            plan = itemView.findViewById(R.id.plan);
            pay_btn = itemView.findViewById(R.id.pay_btn);

        }
    }
}
