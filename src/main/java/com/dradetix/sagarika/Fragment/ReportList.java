/*
 * Base of the report screens. onCreateView reads the session from the "Register Details"
 * preferences and calls getReport, which posts user_id and logintoken to the subclass's reportUrl
 * while a non-cancelable progress dialog is shown. On a "success" status, the reply's "main_array"
 * goes to the subclass's rowsAdapter and the adapter it returns fills rv_report; any other status
 * shows statusMsg in a toast. Subclasses supply only those two methods.
 */
package com.dradetix.sagarika.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dradetix.sagarika.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the report screens share: on open it posts the stored user id and token to the screen's
 * path and lists the rows of the reply's "main_array" in the screen's adapter.
 */
public abstract class ReportList extends Fragment {

    RecyclerView rv_report;
    SharedPreferences prefs_register;
    /**
     * The session values are read in onCreateView before getReport runs, because getReport sends
     * them as the request body.
     */
    String u_id, log_code;
    /**
     * A new dialog is made on each getReport, and both reply paths dismiss it.
     */
    ProgressDialog progressDialog;

    /** The path the report is posted to. */
    abstract String reportUrl();

    /** An adapter over the rows, given as the JSON text of "main_array". */
    abstract RecyclerView.Adapter<?> rowsAdapter(String rows);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        // An absent USER_ID or TokenId becomes an empty string, and that empty string is still
        // posted.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");
        rv_report = view.findViewById(R.id.rv_report);
        // getReport is called after rv_report is found, because the reply writes into it. The
        // request is sent again each time the view is recreated.
        getReport();
        return view;
    }

    void getReport() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait .....");
        // Because the dialog is not cancelable, the screen stays blocked until a reply or a
        // network error dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        AndroidNetworking.post(reportUrl())
                .addBodyParameter("user_id", u_id)
                .addBodyParameter("logintoken", log_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed before parsing, so a reply that throws below
                        // still frees the screen.
                        progressDialog.dismiss();
                        try {
                            // A reply without "status" or "statusMsg" throws JSONException, which
                            // is only logged. In that case no rows and no toast appear.
                            if (response.getString("status").equals("success")) {
                                // getString returns a JSON array value as its JSON text, so the
                                // subclass receives "main_array" as a string and parses it itself.
                                rv_report.setAdapter(rowsAdapter(response.getString("main_array")));
                                rv_report.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                                rv_report.setItemAnimator(new DefaultItemAnimator());
                            } else {
                                Toast.makeText(getActivity(), response.getString("statusMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        progressDialog.dismiss();
                        // Connection failures and error replies show this fixed message, and the
                        // reply's own text is not read.
                        Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
