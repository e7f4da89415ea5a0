/*
 * Gives ReportList the recharge history path and an adapter for its rows. ReportList posts the
 * session to Config.RECHARGE_HISTORY and passes the "main_array" text of a "success" reply to
 * rowsAdapter, which returns a RecentItemAdapter.
 */
package com.dradetix.sagarika.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Adpter.RecentItemAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.RecentItemModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Recharge history: the user's recharges.
 */
public class RechargeHistory extends ReportList {

    @Override
    String reportUrl() {
        return Config.RECHARGE_HISTORY;
    }

    @Override
    RecyclerView.Adapter<?> rowsAdapter(String rows) {
        // The TypeToken keeps the RecentItemModel element type at run time, so Gson builds typed
        // rows, and an empty array gives an empty list.
        ArrayList<RecentItemModel> list = new Gson().fromJson(rows, new TypeToken<ArrayList<RecentItemModel>>() {
        }.getType());
        return new RecentItemAdapter(list, getActivity());
    }
}
