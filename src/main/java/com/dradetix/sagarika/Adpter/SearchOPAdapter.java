/*
 * Fills one rv_search_operator row per mobile operator with its name, reading from a caller-owned
 * list by position. onCreateViewHolder inflates the row and caches the item_name view in
 * MyViewHolder. The circle list uses the same layout and view id.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.NewModileOperatorModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

/**
 * Mobile operators to choose from, by name. The caller handles taps.
 */
public class SearchOPAdapter extends RecyclerView.Adapter<SearchOPAdapter.MyViewHolder> {

    /**
     * The reference is captured at construction, so a filtered or refreshed list must be written
     * into this same list, or passed to a new adapter, and the adapter notified.
     */
    private ArrayList<NewModileOperatorModel> models;
    Context context;

    public SearchOPAdapter(ArrayList<NewModileOperatorModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_search_operator, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NewModileOperatorModel model = models.get(position);
        // Only the name is drawn, so the row position is the only link back to the model.
        holder.item_name.setText(model.getOperator_name());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_name = itemView.findViewById(R.id.item_name);
        }
    }
}
