/*
 * Supplies ReportList with the fund-request history endpoint and an adapter built from the rows it
 * fetches.
 */
package com.dradetix.sagarika.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Adpter.FundRequestBankAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.BankFundRequestModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Add balance report: the user's fund requests and their status.
 */
public class AddBalanceReport extends ReportList {

    @Override
    String reportUrl() {
        return Config.REPORT_BANK_REQUEST_HISTORY;
    }

    @Override
    RecyclerView.Adapter<?> rowsAdapter(String rows) {
        // The anonymous TypeToken subclass keeps the ArrayList element type, which erasure would
        // otherwise drop, so Gson builds BankFundRequestModel objects rather than maps.
        ArrayList<BankFundRequestModel> list = new Gson().fromJson(rows, new TypeToken<ArrayList<BankFundRequestModel>>() {
        }.getType());
        return new FundRequestBankAdapter(list, getActivity());
    }
}
