/*
 * Fills one item_view tile per ItemModel, with an icon and a name. onCreateViewHolder inflates the
 * tile, and MyViewHolder caches its image and text views. onBindViewHolder then sets both for the
 * given position from a caller-owned list kept by reference.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.ItemModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

/**
 * Tiles of the home screen's service grid: icon and name.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {

    /**
     * Because the reference is kept, getItemCount follows the list's current size.
     */
    private ArrayList<ItemModel> models;
    Context context;

    public ItemAdapter(ArrayList<ItemModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ItemModel model = models.get(position);
        // getItem_img must return a drawable resource id; the image is set synchronously from app
        // resources, not loaded over the network.
        holder.item_img.setImageResource(model.getItem_img());
        holder.item_name.setText(model.getItem_Name());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_img;
        TextView item_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_img = itemView.findViewById(R.id.item_img);
            item_name = itemView.findViewById(R.id.item_name);
        }
    }
}
