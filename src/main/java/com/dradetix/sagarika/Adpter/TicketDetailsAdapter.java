/*
 * Renders support ticket records as rows in a RecyclerView, one inflated ticket_detalis_view per
 * entry. onCreateViewHolder inflates the row and looks up its text views once in MyViewHolder, and
 * onBindViewHolder fills them from the model at the given position. The list passed to the
 * constructor is read directly on every bind and count, so the caller owns it and must notify the
 * adapter after changing it.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.TicketDetailsModel;
import com.dradetix.sagarika.R;

import java.util.List;

public class TicketDetailsAdapter extends RecyclerView.Adapter<TicketDetailsAdapter.MyViewHolder> {
    private List<TicketDetailsModel> ticketDetailsModels;
    Context context;

    public TicketDetailsAdapter(List<TicketDetailsModel> ticketDetailsModels, Context context) {
        this.ticketDetailsModels = ticketDetailsModels;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ticket_detalis_view, parent, false);
        // Overwrites the constructor's context with the parent's context each time a row is
        // created.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each label is joined to the raw getter value by plain string concatenation, so a ticket
        // whose status is Open shows "Status :Open", and a null value shows the word null after
        // the label.
        TicketDetailsModel ticketDetailsModel = ticketDetailsModels.get(position);
        holder.ticket_id.setText("Ticket Number :" + ticketDetailsModel.getTicket_id());
        holder.title.setText("Title :" + ticketDetailsModel.getTitle());
        holder.description.setText("Description :" + ticketDetailsModel.getDescription());
        holder.service.setText("Service :" + ticketDetailsModel.getService());
        holder.complain.setText("Complain  :" + ticketDetailsModel.getComplain());
        holder.status.setText("Status :" + ticketDetailsModel.getStatus());
        holder.date.setText("Date  :" + ticketDetailsModel.getDate());
        holder.retailerName.setText("Retailer Name :" + ticketDetailsModel.getRetailer_name());
        holder.retailerEmail.setText("Retailer Email :" + ticketDetailsModel.getRetailer_email());
    }

    @Override
    public int getItemCount() {
        return ticketDetailsModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ticket_id;
        TextView title;
        TextView description;
        TextView service;
        TextView complain;
        TextView status;
        TextView date;
        TextView retailerName;
        TextView retailerEmail;

        /**
         * Each lookup expects the id to exist in ticket_detalis_view. A missing id leaves the
         * field null, and the matching setText in onBindViewHolder then throws.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ticket_id = itemView.findViewById(R.id.ticket_id);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            service = itemView.findViewById(R.id.service);
            complain = itemView.findViewById(R.id.complain);
            status = itemView.findViewById(R.id.status);
            date = itemView.findViewById(R.id.date);
            retailerName = itemView.findViewById(R.id.retailerName);
            retailerEmail = itemView.findViewById(R.id.retailerEmail);

        }
    }
}
