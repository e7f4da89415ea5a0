/*
 * Fills one downline_level_list row per downline member from a caller-owned list.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its seven text views once.
 * onBindViewHolder then writes the member's user ID, name, business name, mobile, user type,
 * upline ID and balance into them, each after a label.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.DownlineLevelModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

/**
 * Lists downline members of one level.
 */
public class DownlineLevelAdapter extends RecyclerView.Adapter<DownlineLevelAdapter.MyViewHolder> {

    /**
     * Kept by reference; changes the caller makes to this list change getItemCount and show only
     * after a notify call.
     */
    private ArrayList<DownlineLevelModel> downlineLevelModels;
    Context context;

    public DownlineLevelAdapter(ArrayList<DownlineLevelModel> downlineLevelModels, Context context) {
        this.downlineLevelModels = downlineLevelModels;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downline_level_list, parent, false);
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The firm_name value is labelled Business Name. Every field is overwritten on each bind
        // because holders are reused across positions; a balance of 1200 shows as Balance :1200.
        DownlineLevelModel downlineLevelModel = downlineLevelModels.get(position);
        holder.user_id.setText("User ID :" + downlineLevelModel.getUser_id());
        holder.name.setText("Name :" + downlineLevelModel.getName());
        holder.firm_name.setText("Business Name :" + downlineLevelModel.getFirm_name());
        holder.mobile.setText("Mobile :" + downlineLevelModel.getMobile());
        holder.user_type.setText("User Type :" + downlineLevelModel.getUser_type());
        holder.upline_id.setText("Upline ID :" + downlineLevelModel.getUpline_id());
        holder.balance.setText("Balance :" + downlineLevelModel.getBalance());
    }

    @Override
    public int getItemCount() {
        return downlineLevelModels.size();
    }

    /**
     * Caches the seven views so binding never searches the row's view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView user_id, name, firm_name, mobile, user_type, upline_id, balance;

        public MyViewHolder(View itemView) {
            super(itemView);
            user_id = itemView.findViewById(R.id.user_id);
            name = itemView.findViewById(R.id.name);
            firm_name = itemView.findViewById(R.id.firm_name);
            mobile = itemView.findViewById(R.id.mobile);
            user_type = itemView.findViewById(R.id.user_type);
            upline_id = itemView.findViewById(R.id.upline_id);
            balance = itemView.findViewById(R.id.balance);
        }
    }
}
