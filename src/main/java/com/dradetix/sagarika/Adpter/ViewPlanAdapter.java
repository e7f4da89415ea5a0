/*
 * Binds plan offers to rows of view_plan_list. onCreateViewHolder inflates a row and caches the
 * context, and onBindViewHolder writes the price, the description and a two-line validity and type
 * block into the cached views. The constructor's list is read on every bind and count, so changes
 * to it show only after the caller notifies the adapter.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.ViewPlan_Model;
import com.dradetix.sagarika.R;

import java.util.List;

/**
 * Lists plan offers with price, description, validity and type. The context field must be set
 * before any row is bound, because binding reads the currency string from it.
 */
public class ViewPlanAdapter extends RecyclerView.Adapter<ViewPlanAdapter.MyViewHolder> {
    private List<ViewPlan_Model> viewPlan_models;
    Context context;

    public ViewPlanAdapter(List<ViewPlan_Model> viewPlan_models, Context context) {
        this.viewPlan_models = viewPlan_models;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_plan_list, parent, false);
        // Replaced with the parent's context on each row creation; onBindViewHolder reads the
        // currency string through it.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ViewPlan_Model viewPlan_model = viewPlan_models.get(position);
        // Prices are shown as the currency resource, a space and the raw value, so an rs of 199
        // reads as that currency string followed by " 199".
        holder.offertalktimevalid.setText(context.getResources().getString(R.string.currency) + " " + viewPlan_model.getLast_update());
        holder.rs.setText(context.getResources().getString(R.string.currency) + " " + viewPlan_model.getRs());
        holder.viewpland_details.setText(viewPlan_model.getDesc());
        // For a validity of 28 days and a type of Topup, the view ends up reading "Validity : 28
        // days" with "Type : Topup" on the next line.
        holder.last_update.setText("Validity : " + viewPlan_model.getValidity());
        // Appended, so the type follows the validity on its own line instead of replacing it.
        holder.last_update.append("\nType : " + viewPlan_model.getType());
        holder.offer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPlan_model.getRs();
            }
        });

    }

    @Override
    public int getItemCount() {
        return viewPlan_models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView viewpland_validity;
        TextView offertalktimevalid;
        TextView desc;
        TextView viewpland_details;
        TextView rs;
        TextView last_update;
        LinearLayout offer_layout;

        /**
         * Looks up views once per inflated row, so binding avoids repeated findViewById calls.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            offertalktimevalid = itemView.findViewById(R.id.validity);
            desc = itemView.findViewById(R.id.desc);
            viewpland_details = itemView.findViewById(R.id.desc);
            rs = itemView.findViewById(R.id.rs);
            last_update = itemView.findViewById(R.id.last_update);
            offer_layout = itemView.findViewById(R.id.offer_layout);
        }
    }
}
