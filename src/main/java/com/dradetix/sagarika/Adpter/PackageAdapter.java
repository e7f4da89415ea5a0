/*
 * Lists the user's packages in a RecyclerView; each row shows a service, its provider, a
 * commission and its type. Items are read by position from the List passed in, which the adapter
 * keeps by reference. Rows are inflated from mypackage_list. The view holder finds the four text
 * views once, and binding only sets their text.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.PackageModel;
import com.dradetix.sagarika.R;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.MyViewHolder> {
    Context context;
    private List<PackageModel> packageModels;


    public PackageAdapter(List<PackageModel> packageModels, Context context) {
        this.packageModels = packageModels;
        this.context = context;
    }

    @Override
    public PackageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mypackage_list, parent, false);
        // Keeps the latest parent's context; the constructor's context is used only until the
        // first row is created.
        this.context = parent.getContext();
        return new PackageAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(PackageAdapter.MyViewHolder holder, int position) {
        PackageModel packageModel = packageModels.get(position);

        // The four values are shown as they are, without the label prefixes that the other list
        // adapters add.
        holder.service.setText(packageModel.getService());
        holder.service_provider.setText(packageModel.getServiceProvider());
        holder.commission.setText(packageModel.getCommission());
        holder.commission_type.setText(packageModel.getCommissionType());

    }

    @Override
    public int getItemCount() {
        // Reads the held list each time, so a caller that changes it must notify the adapter
        // before the count is trusted.
        return packageModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView commission, commission_type, service, service_provider;

        public MyViewHolder(View itemView) {
            super(itemView);
            commission = itemView.findViewById(R.id.commission);
            commission_type = itemView.findViewById(R.id.commission_type);
            service = itemView.findViewById(R.id.service);
            service_provider = itemView.findViewById(R.id.service_provider);

        }
    }
}
