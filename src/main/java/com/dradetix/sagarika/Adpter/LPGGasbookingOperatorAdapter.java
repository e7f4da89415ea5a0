/*
 * Shows LPG gas operators as rows of logo and operator name, using the same row layout as the
 * other operator lists. filterList swaps in a new list and redraws every row, which lets a caller
 * show a filtered subset.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.LPGGasModel;
import com.dradetix.sagarika.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LPGGasbookingOperatorAdapter extends RecyclerView.Adapter<LPGGasbookingOperatorAdapter.MyHolder> {

    private ArrayList<LPGGasModel> lpgGasModels;
    Context context;

    public LPGGasbookingOperatorAdapter(ArrayList<LPGGasModel> lpgGasModels, Context context) {
        this.lpgGasModels = lpgGasModels;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.oparator_view, parent, false);
        // Replaces the constructor's context with the parent's; Picasso is given this one on each
        // bind.
        context = parent.getContext();
        MyHolder mViewHolder = new MyHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        LPGGasModel lpgGasModel = lpgGasModels.get(position);

        // The logo name is appended to a fixed uploads address written here, not to a value taken
        // from Config.
        Picasso.with(context).load("https://payments.example/project/public/uploads/" + lpgGasModel.getLogo()).into(holder.item_icon);
        holder.item_title.setText(lpgGasModel.getOperator_name());
    }

    @Override
    public int getItemCount() {

        return lpgGasModels.size();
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

    /**
     * Keeps the caller's list by reference rather than copying it, then redraws all rows; later
     * counts and binds read that list.
     */
    public void filterList(ArrayList<LPGGasModel> filterdNames) {
        this.lpgGasModels = filterdNames;
        notifyDataSetChanged();
    }
}
