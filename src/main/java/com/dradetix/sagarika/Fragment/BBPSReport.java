/*
 * Plugs the BBPS bill-payment history into ReportList by supplying the report address and an
 * adapter that turns the returned rows into RecentItemAdapter items.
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
 * BBPS report: the user's bill payments.
 */
public class BBPSReport extends ReportList {

    @Override
    String reportUrl() {
        // The user id is appended directly to the address.
        return Config.BBPS_REPORT + u_id;
    }

    @Override
    RecyclerView.Adapter<?> rowsAdapter(String rows) {
        // The rows string must be a JSON array; the TypeToken tells Gson the element type.
        ArrayList<RecentItemModel> list = new Gson().fromJson(rows, new TypeToken<ArrayList<RecentItemModel>>() {
        }.getType());
        return new RecentItemAdapter(list, getActivity());
    }
}
