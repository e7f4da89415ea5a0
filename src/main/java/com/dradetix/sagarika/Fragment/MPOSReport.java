/*
 * Gives ReportList the Micro-ATM report's path and an adapter for its rows. ReportList posts the
 * session to Config.MICROATM_ATM_TRANSACTION_REPORT and passes the "main_array" text of a
 * "success" reply to rowsAdapter, which returns a MicroAtmAdapter.
 */
package com.dradetix.sagarika.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Adpter.MicroAtmAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.MicroAtmReportModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Micro-ATM report.
 */
public class MPOSReport extends ReportList {

    @Override
    String reportUrl() {
        return Config.MICROATM_ATM_TRANSACTION_REPORT;
    }

    @Override
    RecyclerView.Adapter<?> rowsAdapter(String rows) {
        // The TypeToken keeps the MicroAtmReportModel element type at run time, so Gson fills
        // typed rows, and an empty JSON array gives an empty list.
        ArrayList<MicroAtmReportModel> list = new Gson().fromJson(rows, new TypeToken<ArrayList<MicroAtmReportModel>>() {
        }.getType());
        return new MicroAtmAdapter(list, getActivity());
    }
}
