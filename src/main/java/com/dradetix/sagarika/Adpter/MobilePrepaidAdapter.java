/*
 * Shows mobile operators as rows that each have a logo and a name. The name is set straight from
 * the model. The logo is fetched by Picasso from a fixed upload folder address with the model's
 * logo file name appended.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.MobileOparatorModel;
import com.dradetix.sagarika.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MobilePrepaidAdapter extends RecyclerView.Adapter<MobilePrepaidAdapter.MyHolder> {

    private ArrayList<MobileOparatorModel> mobileOparatorModels;
    Context context;
    public MobilePrepaidAdapter(ArrayList<MobileOparatorModel> mobileOparatorModels, Context context) {
        this.mobileOparatorModels = mobileOparatorModels;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ic_itemview, parent, false);
        // Picasso below is bound to this context, which replaces the constructor's with the
        // parent's.
        context = parent.getContext();
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        MobileOparatorModel mobileOparatorModel = mobileOparatorModels.get(position);
        // Picasso loads the image in the background and sets it on the icon when it arrives. A
        // recycled row's earlier request for the same ImageView is replaced by this one.
        Picasso.with(context).load("https://cdn.example/project/public/uploads/" + mobileOparatorModel.getLogo()).into(holder.item_icon);
        holder.item_title.setText(mobileOparatorModel.getOperator_name());
    }

    @Override
    public int getItemCount() {
        return mobileOparatorModels.size();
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
