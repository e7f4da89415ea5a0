/*
 * Gives ReportList the insurance report's path and an adapter for its rows. ReportList posts the
 * session to Config.GIBL_REPORT and, on a "success" reply, hands the "main_array" text to
 * rowsAdapter, which returns a GIBLadapter over GiblInsModel rows.
 */
package com.dradetix.sagarika.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Adpter.GIBLadapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.GiblInsModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GIBL (insurance) report; a row with a policy document can download it.
 */
public class GIBLList extends ReportList {

    @Override
    String reportUrl() {
        return Config.GIBL_REPORT;
    }

    @Override
    RecyclerView.Adapter<?> rowsAdapter(String rows) {
        // The anonymous TypeToken keeps the element type at run time, so Gson builds GiblInsModel
        // objects rather than maps, and a "main_array" of [] gives an empty list.
        ArrayList<GiblInsModel> list = new Gson().fromJson(rows, new TypeToken<ArrayList<GiblInsModel>>() {
        }.getType());
        return new GIBLadapter(list, getActivity());
    }
}
