/*
 * Fills one offer_list_view row per OfferModel with its amount and description. onCreateViewHolder
 * inflates the row and stores the parent's context, which onBindViewHolder needs to read the
 * currency string. MyViewHolder caches the two text views, so each bind only sets text.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.OfferModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

/**
 * Operator offers for a number: amount and description. The caller handles taps.
 */
public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.MyViewHolder> {

    /**
     * Stored by reference; the caller owns the list and must notify the adapter after changing it.
     */
    private ArrayList<OfferModel> models;
    Context context;

    public OfferListAdapter(ArrayList<OfferModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_list_view, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OfferModel model = models.get(position);
        // The currency symbol from resources is joined to the amount with one space, so an offer
        // of 199 reads as the symbol, a space, then 199. The description goes in as received.
        holder.rs.setText(context.getResources().getString(R.string.currency) + " " + model.getRs());
        holder.desc.setText(model.getDesc());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView rs, desc;

        public MyViewHolder(View itemView) {
            super(itemView);
            rs = itemView.findViewById(R.id.rs);
            desc = itemView.findViewById(R.id.desc);
        }
    }
}
