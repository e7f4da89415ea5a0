/*
 * Shows each operator from a list of FastTagRechargeModel items as a row holding a logo loaded
 * with Picasso and the operator's name. Rows are display only; this adapter attaches no click
 * handling.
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
import com.dradetix.sagarika.Model.FastTagRechargeModel;
import com.dradetix.sagarika.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class InsuranceOparetorAdapter extends  RecyclerView.Adapter<InsuranceOparetorAdapter.MyHolder> {

    private ArrayList<FastTagRechargeModel> fastTagRechargeModels;
    Context context;


    public InsuranceOparetorAdapter(ArrayList<FastTagRechargeModel> fastTagRechargeModels, Context context) {
        this.fastTagRechargeModels = fastTagRechargeModels;
        this.context = context;
    }



    @Override
    public InsuranceOparetorAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.oparator_view, parent, false);
        // Replaces the constructor's context with the parent's; Picasso is given this one on each
        // bind.
        context = parent.getContext();
        InsuranceOparetorAdapter.MyHolder mViewHolder = new InsuranceOparetorAdapter.MyHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(InsuranceOparetorAdapter.MyHolder holder, int position) {
        FastTagRechargeModel fastTagRechargeModel = fastTagRechargeModels.get(position);
        // The image name is appended directly to Config.BASE_URL_IMAGE with no separator added, so
        // "a.png" loads from that base followed by "a.png".
        Picasso.with(context).load(Config.BASE_URL_IMAGE + fastTagRechargeModel.getImage()).into(holder.item_icon);
        holder.item_title.setText(fastTagRechargeModel.getName());
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, held by reference.
        return fastTagRechargeModels.size();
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
