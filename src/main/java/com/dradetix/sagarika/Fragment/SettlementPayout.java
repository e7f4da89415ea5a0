/*
 * Supplies ReportList's two hooks: the saved-bank endpoint and a factory that turns a JSON array
 * string of rows into the list's adapter.
 */
package com.dradetix.sagarika.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Adpter.PayoutSaveBankListAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.PayoutSaveBankModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Payout: the user's saved banks; a row's Transfer pays out to that bank.
 */
public class SettlementPayout extends ReportList {

    @Override
    String reportUrl() {
        return Config.API_PAYOUTSAVEBANK;
    }

    @Override
    RecyclerView.Adapter<?> rowsAdapter(String rows) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PayoutSaveBankModel objects instead of plain maps.
        ArrayList<PayoutSaveBankModel> list = new Gson().fromJson(rows, new TypeToken<ArrayList<PayoutSaveBankModel>>() {
        }.getType());
        return new PayoutSaveBankListAdapter(list, getActivity());
    }
}
