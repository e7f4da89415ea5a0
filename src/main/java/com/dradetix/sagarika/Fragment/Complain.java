/*
 * Lets the user raise complaint tickets and see the ones already raised. onCreateView reads the
 * user id and login token, starts getTickets, and wires the submit button. The button checks that
 * the trimmed title and description are non-empty before calling submitTicket. Both requests carry
 * the same session values. A submit reply whose status string is "success" clears the form and
 * calls getTickets again, which replaces the adapter with a freshly parsed list. These replies are
 * judged by a status string, not by a numeric 200 code.
 */
package com.dradetix.sagarika.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.dradetix.sagarika.Adpter.TicketDetailsAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.TicketDetailsModel;
import com.dradetix.sagarika.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The user's complaint tickets, and a form that raises a new one with a title and a description.
 * The list loads when the view is created and again after each ticket is recorded.
 */
public class Complain extends Fragment {

    private RecyclerView rv_complain;
    private EditText ticket_title, ticket_description;
    private Button submit_ticket;
    SharedPreferences prefs_register;
    String u_id, log_code;
    TicketDetailsAdapter ticketDetailsAdapter;
    /**
     * Replaced on each successful load and null until the first one arrives.
     */
    ArrayList<TicketDetailsModel> ticketDetailsModels;

    public Complain() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complain, container, false);

        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");

        rv_complain = view.findViewById(R.id.rv_complain);
        ticket_title = view.findViewById(R.id.ticket_title);
        ticket_description = view.findViewById(R.id.ticket_description);
        submit_ticket = view.findViewById(R.id.submit_ticket);

        // The load runs asynchronously, so the form can be used at once while the list is fetched.
        getTickets();

        submit_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, text of only spaces counts as empty; for example "   " gets
                // the error.
                String title = ticket_title.getText().toString().trim();
                String description = ticket_description.getText().toString().trim();
                // Only the first empty field gets an error mark; the description is checked once
                // the title is filled.
                if (title.isEmpty()) {
                    ticket_title.setError("Field is Empty");
                } else if (description.isEmpty()) {
                    ticket_description.setError("Field is Empty");
                } else {
                    submitTicket(title, description);
                }
            }
        });
        return view;
    }

    private void submitTicket(String title, String description) {
        // The dialog cannot be cancelled, so the form cannot be submitted again while a ticket is
        // being recorded; both callbacks dismiss it.
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();

        AndroidNetworking.post(Config.COMPLAIN_SUBMIT)
                .addBodyParameter("user_id", u_id)
                .addBodyParameter("logintoken", log_code)
                .addBodyParameter("title", title)
                .addBodyParameter("description", description)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mDialog.dismiss();
                        try {
                            // The server message is shown whatever the outcome.
                            Toast.makeText(getActivity(), response.getString("statusMsg"), Toast.LENGTH_LONG).show();
                            if (response.getString("status").equals("success")) {
                                ticket_title.setText("");
                                ticket_description.setText("");
                                // Reloading after success shows the new ticket without leaving the
                                // screen.
                                getTickets();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * No progress dialog here, so the refresh after a submit runs without blocking the screen.
     */
    private void getTickets() {
        AndroidNetworking.post(Config.VIEW_COMPLAIN_HISTORY)
                .addBodyParameter("user_id", u_id)
                .addBodyParameter("logintoken", log_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("status").equals("success")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<TicketDetailsModel>>(){}.getType();
                                // The tickets arrive under main_array.
                                ticketDetailsModels = gson.fromJson(response.getString("main_array"), listType);
                                // Every successful load sets a new adapter, layout manager and
                                // animator instead of updating the old adapter.
                                ticketDetailsAdapter = new TicketDetailsAdapter(ticketDetailsModels, getActivity());
                                rv_complain.setAdapter(ticketDetailsAdapter);
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rv_complain.setLayoutManager(manager);
                                rv_complain.setItemAnimator(new DefaultItemAnimator());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                    }
                });
    }
}
