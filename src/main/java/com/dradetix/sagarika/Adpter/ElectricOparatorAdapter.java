/*
 * Fills one oparator_view row per operator with a logo fetched through Picasso and the operator's
 * name. onCreateViewHolder inflates the row and saves the parent's context, which Picasso needs,
 * and MyHolder caches the image and text views. onBindViewHolder loads the logo and sets the name
 * for the model at that position.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.ElectricOpertorModel;
import com.dradetix.sagarika.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists bill and DTH operators with logo and name.
 */
public class ElectricOparatorAdapter extends RecyclerView.Adapter<ElectricOparatorAdapter.MyHolder> {

    /**
     * Shared with the caller by reference, so its size at the moment of the call is what
     * getItemCount returns.
     */
    private ArrayList<ElectricOpertorModel> electricOpertorModels;
    Context context;

    public ElectricOparatorAdapter(ArrayList<ElectricOpertorModel> electricOpertorModels, Context context) {
        this.electricOpertorModels = electricOpertorModels;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.oparator_view, parent, false);
        context = parent.getContext();
        return new MyHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        ElectricOpertorModel electricOpertorModel = electricOpertorModels.get(position);
        // The logo URL is Config.BASE_URL_IMAGE with the model's logo value appended directly, so
        // the logo value must be a path relative to that base. The image loads asynchronously, so
        // the name can appear before the icon does.
        Picasso.with(context).load(Config.BASE_URL_IMAGE + electricOpertorModel.getLogo()).into(holder.item_icon);
        holder.item_title.setText(electricOpertorModel.getOperator_name());
    }

    @Override
    public int getItemCount() {
        return electricOpertorModels.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView item_icon;
        TextView item_title;

        public MyHolder(View itemView) {
            super(itemView);
            item_icon = itemView.findViewById(R.id.item_icon);
            item_title = itemView.findViewById(R.id.item_title);
        }
    }
}
