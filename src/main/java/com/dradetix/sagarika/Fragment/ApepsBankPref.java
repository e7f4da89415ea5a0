/*
 * Shows the signed-in user's AEPS bank list and records the bank they pick. onCreateView reads the
 * user id and token from the "Register Details" preferences, ties the adapter to bankList and
 * starts getBankList. When the list arrives, filter is rerun with the current search text, so text
 * typed during the load still applies. Each edit of the search box calls filter, which hands the
 * adapter a fresh subset of bankList. onIteClick writes the chosen bank back into the same
 * preferences file.
 */
package com.dradetix.sagarika.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradetix.sagarika.Adpter.SearchPayOutBankAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.InstantPayBankDataModel;
import com.dradetix.sagarika.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * AEPS bank preference: lists the banks of Config.API_AEPS_BALK_LIST, narrows them as the user
 * types, and stores the tapped bank in "Register Details" (AEPS_BANK_ID, AEPS_BANK_NAME).
 */
public class ApepsBankPref extends Fragment implements SearchPayOutBankAdapter.SetOnListener {

    /**
     * Read in onCreateView and used again by onIteClick, so the session values and the saved bank
     * share one preferences file.
     */
    SharedPreferences prefs_register;
    String u_id, log_code;
    /**
     * Holds the full list from the server. A load replaces it whole and filtering never changes
     * it, so clearing the search brings every bank back.
     */
    ArrayList<InstantPayBankDataModel> bankList = new ArrayList<>();
    SearchPayOutBankAdapter searchPayOutBankAdapter;
    private RecyclerView rv_search;
    private EditText search_edttext;

    public ApepsBankPref() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apeps_bank_pref, container, false);
        // Missing keys read as empty strings, and those are posted to the server as they are.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");
        rv_search = view.findViewById(R.id.rv_search);
        search_edttext = view.findViewById(R.id.search_edttext);
        // The adapter starts with the empty bankList; rows appear only once filter hands it a
        // list.
        searchPayOutBankAdapter = new SearchPayOutBankAdapter(bankList, this);
        rv_search.setAdapter(searchPayOutBankAdapter);
        rv_search.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_search.setItemAnimator(new DefaultItemAnimator());
        search_edttext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the shown rows match the whole
                // text in the box.
                filter(s.toString());
            }
        });
        getBankList();
        return view;
    }

    /**
     * Matches the bank name against the full list as a case-insensitive substring. For example
     * "sbi" keeps "SBI Bank", and an empty text keeps every bank because every string contains the
     * empty string.
     */
    private void filter(String text) {
        ArrayList<InstantPayBankDataModel> filtered = new ArrayList<>();
        for (InstantPayBankDataModel bank : bankList) {
            if (bank.getName().toLowerCase().contains(text.toLowerCase())) {
                filtered.add(bank);
            }
        }
        searchPayOutBankAdapter.filterList(filtered);
    }

    private void getBankList() {
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        // The dialog cannot be cancelled, so the screen stays blocked until onResponse or onError
        // dismisses it.
        mDialog.show();
        AndroidNetworking.post(Config.API_AEPS_BALK_LIST)
                .addBodyParameter("UserId", u_id)
                .addBodyParameter("LoginCode", log_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mDialog.dismiss();
                        try {
                            // Any status other than 200 leaves the previous list on screen and
                            // only shows a toast.
                            if (response.getInt("status") == 200) {
                                Type type = new TypeToken<ArrayList<InstantPayBankDataModel>>() {
                                }.getType();
                                // Only the field's reference is replaced, not the adapter's list,
                                // which is why filter has to run next to push the rows to the
                                // adapter.
                                bankList = new Gson().fromJson(response.getString("data"), type);
                                filter(search_edttext.getText().toString());
                            } else {
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception ex) {
                            // Parse failures are only logged; the dialog is already gone, so the
                            // screen stays usable with the old list.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network error only closes the dialog; the list stays as it was and no
                        // message is shown.
                        mDialog.dismiss();
                    }
                });
    }

    @Override
    public void onIteClick(InstantPayBankDataModel bankDataModel) {
        // The id and the name are written in one edit, so the stored pair belongs to the same
        // bank; apply writes in the background.
        prefs_register.edit()
                .putString("AEPS_BANK_ID", bankDataModel.getBankId())
                .putString("AEPS_BANK_NAME", bankDataModel.getName())
                .apply();
        Toast.makeText(getActivity(), bankDataModel.getName() + " set as your AEPS bank", Toast.LENGTH_LONG).show();
    }
}
