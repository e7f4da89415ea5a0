/*
 * Plugs the commission history into ReportList. The address is Config.VIEW_COMMISSION_HISTORY with
 * nothing appended, and each returned JSON row becomes an AllTransactionModel shown by
 * AlltransactionReportAdapter.
 */
package com.dradetix.sagarika.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Adpter.AlltransactionReportAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.AllTransactionModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Commission report: the commissions credited to the user.
 */
public class Commissionreport extends ReportList {

    @Override
    String reportUrl() {
        return Config.VIEW_COMMISSION_HISTORY;
    }

    @Override
    RecyclerView.Adapter<?> rowsAdapter(String rows) {
        // The rows string must be a JSON array; the TypeToken gives Gson the element type.
        ArrayList<AllTransactionModel> list = new Gson().fromJson(rows, new TypeToken<ArrayList<AllTransactionModel>>() {
        }.getType());
        return new AlltransactionReportAdapter(list, getActivity());
    }
}
