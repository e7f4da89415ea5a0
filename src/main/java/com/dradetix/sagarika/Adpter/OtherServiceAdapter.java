/*
 * Shows other services as rows with an icon and a name in a RecyclerView, backed by the list given
 * to the constructor. Each row is inflated from otherservice_list_view, and binding copies the
 * model's image resource and name into the views the holder cached.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.OtherServiceModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

public class OtherServiceAdapter extends RecyclerView.Adapter<OtherServiceAdapter.Myholder> {

    Context context;
    private ArrayList<OtherServiceModel> otherServiceModels;

    public OtherServiceAdapter(ArrayList<OtherServiceModel> otherServiceModels, Context context) {
        this.otherServiceModels = otherServiceModels;
        this.context = context;
    }


    @Override
    public OtherServiceAdapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.otherservice_list_view, parent, false);
        // From the first created row on, the field holds the parent's context rather than the one
        // passed to the constructor.
        this.context = parent.getContext();
        return new OtherServiceAdapter.Myholder(itemView);

    }

    @Override
    public void onBindViewHolder(OtherServiceAdapter.Myholder holder, int position) {
        OtherServiceModel otherServiceModel = otherServiceModels.get(position);
        // getFront_img is used as a drawable resource id, so it must name a resource packaged with
        // the app.
        holder.f_icon.setImageResource(otherServiceModel.getFront_img());
        // The row's label comes from getHistory_name.
        holder.othersrvice_name.setText(otherServiceModel.getHistory_name());


    }

    @Override
    public int getItemCount() {
        // Row count follows the backing list, so an empty list shows no rows.
        return otherServiceModels.size();
    }

    public class Myholder extends RecyclerView.ViewHolder {
       TextView othersrvice_name;
        ImageView f_icon;

        public Myholder(View itemView) {
            super(itemView);

            othersrvice_name = itemView.findViewById(R.id.othersrvice_name);
            f_icon = itemView.findViewById(R.id.f_icon);
        }
    }
}
