/*
 * Supplies ReportList with the AEPS report endpoint and an adapter built from the fetched rows.
 */
package com.dradetix.sagarika.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Adpter.AepsReportAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.AepsReportModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * AEPS report; a row's receipt can be printed or shared.
 */
public class AepsReport extends ReportList {

    @Override
    String reportUrl() {
        return Config.API_AEPS_REPORT;
    }

    @Override
    RecyclerView.Adapter<?> rowsAdapter(String rows) {
        // rows must be a JSON array; Gson maps each element to an AepsReportModel through the
        // element type held by the TypeToken.
        ArrayList<AepsReportModel> list = new Gson().fromJson(rows, new TypeToken<ArrayList<AepsReportModel>>() {
        }.getType());
        return new AepsReportAdapter(list, getActivity());
    }
}
