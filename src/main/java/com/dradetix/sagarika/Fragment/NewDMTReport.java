/*
 * Gives ReportList the money-transfer report's path and an adapter for its rows. ReportList posts
 * the session to Config.VIEW_DMT_REPORT and passes the "main_array" text of a "success" reply to
 * rowsAdapter, which returns a NewDMTReportAdapter.
 */
package com.dradetix.sagarika.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Adpter.NewDMTReportAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.NewDMTModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Money transfer report; a row's receipt can be printed or shared.
 */
public class NewDMTReport extends ReportList {

    @Override
    String reportUrl() {
        return Config.VIEW_DMT_REPORT;
    }

    @Override
    RecyclerView.Adapter<?> rowsAdapter(String rows) {
        // The TypeToken keeps the NewDMTModel element type at run time, so Gson builds typed rows
        // instead of maps, and [] gives an empty list.
        ArrayList<NewDMTModel> list = new Gson().fromJson(rows, new TypeToken<ArrayList<NewDMTModel>>() {
        }.getType());
        return new NewDMTReportAdapter(list, getActivity());
    }
}
