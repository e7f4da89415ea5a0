/*
 * Shows a searchable list of bank entries, one name per row, and reports a tapped row to the
 * listener given to the constructor. The host screen does its own filtering and passes the result
 * to filterList, which swaps the backing list and redraws every row. From then on, getItemCount
 * and onBindViewHolder read that new list.
 */
package com.dradetix.sagarika.Adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.InstantPayBankDataModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;
import java.util.List;

public class SearchPayOutBankAdapter extends RecyclerView.Adapter<SearchPayOutBankAdapter.MyViewHolder> {
    Context context;
    /**
     * Backing list, held by reference and replaced wholesale by filterList. It must not be null,
     * because getItemCount calls size() on it.
     */
    private List<InstantPayBankDataModel> instantPayBankDataModels;
    private SetOnListener setOnListener;

    public SearchPayOutBankAdapter(List<InstantPayBankDataModel> instantPayBankDataModels, SetOnListener setOnListener) {
        this.instantPayBankDataModels = instantPayBankDataModels;
        this.setOnListener = setOnListener;
    }

    /**
     * No copy is made, so later changes the caller makes to filterlist alter what the adapter
     * shows after the next refresh.
     */
    public void filterList(ArrayList<InstantPayBankDataModel> filterlist) {
        // below line is to replace our bank list
        // with the filtered list.
        instantPayBankDataModels = filterlist;
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_search_operator, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        InstantPayBankDataModel aepsBankModel = instantPayBankDataModels.get(position);
        //Setting text over textview

        holder.item_name.setText(aepsBankModel.getName());

        // Each bind sets a fresh listener on the row, replacing the one left from the row's
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up when the tap happens, from whichever list is current at
                // that moment, using the position captured at bind time.
                setOnListener.onIteClick(instantPayBankDataModels.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return instantPayBankDataModels.size();
    }

    public interface SetOnListener {
        void onIteClick(InstantPayBankDataModel bankDataModel);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView item_name;
        LinearLayout serch_items;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            item_name = itemView.findViewById(R.id.item_name);
            serch_items = itemView.findViewById(R.id.serch_items);
        }
    }
}
