/*
 * Lists successful recharge transactions between two dates the user picks. onCreateView reads the
 * user ID and login code from "Register Details" and wires both date fields to date pickers that
 * write the picked date as text. The search button sends the two texts to getrecent. getrecent
 * posts them and, on a success reply, parses main_array with Gson into RecentItemModel objects.
 * These are shown in the RecyclerView through a fresh RecentItemAdapter.
 */
package com.dradetix.sagarika.Fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.dradetix.sagarika.Adpter.RecentItemAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.RecentItemModel;
import com.dradetix.sagarika.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeSuccessTransactionRecent extends Fragment {

    private RecyclerView rv_success_transaction;
    private EditText from_date,to_date;
    private Button search_btn;

    Calendar calendar;
    DatePickerDialog datePickerDialog;
    /**
     * Set once to today's date when the view is created. The pickers always open on these values,
     * because the listener parameters with the same names shadow the fields and never update them.
     */
    int year,month,dayOfMonth;

    SharedPreferences prefs_register;
    String u_id,log_code;
    RecentItemAdapter recentItemAdapter;
    ArrayList<RecentItemModel> recentItemModels;
    double total=0;
    String amt;
    String pref,cuurentdate;


    public RechargeSuccessTransactionRecent() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_success_transaction_recent, container, false);

        recentItemModels = new ArrayList<>();
        //pref finding
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        // The login code comes from the LOGIN_CODE key. Both values default to empty strings when
        // absent.
        log_code = prefs_register.getString("LOGIN_CODE", "");

        rv_success_transaction = view.findViewById(R.id.rv_success_transaction);
        from_date = view.findViewById(R.id.from_date);
        to_date = view.findViewById(R.id.to_date);
        search_btn = view.findViewById(R.id.search_btn);



        calendar=Calendar.getInstance();
        year=calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH);
        dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);

        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog=new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months count from zero, hence the +1. No zero padding is
                        // added, so the first month and day 5 give text ending in -1-5.
                        from_date.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                    }
                },year,month,dayOfMonth);
                datePickerDialog.show();
            }
        });


        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog=new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Same format as the from date, built independently by its own picker.
                        to_date.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                    }
                },year,month,dayOfMonth);
                datePickerDialog.show();
            }
        });
         search_btn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // No check is made before sending, so whatever the fields hold, including empty
                 // text, is posted as the date range.
                 String frmDate = from_date.getText().toString();
                 String toDate = to_date.getText().toString();

                 getrecent(u_id,log_code,frmDate,toDate);

             }
         });








        return view;
    }




    private void getrecent(String UserId, String loginCode, String frmDate, String toDate) {

        AndroidNetworking.post(Config.RECENT_SUCCESS_LIST)
                .addBodyParameter("UserId",  UserId)
                .addBodyParameter("LoginCode",loginCode)
                .addBodyParameter("fromDate",frmDate)
                .addBodyParameter("toDate",toDate)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String sts = response.getString("status");
                            // Any status other than success leaves the current list and adapter
                            // untouched.
                            if (sts.equals("success")) {

                                recentItemModels.clear();
                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<RecentItemModel>>(){}.getType();
                                // Gson returns a new list built from the main_array string, which
                                // replaces the field. The clear above therefore only empties the
                                // previous list object.
                                recentItemModels = gson.fromJson(response.getString("main_array"), listType);
                                // A new adapter is built and attached on every successful search
                                // rather than updating the old one. The layout manager, animator
                                // and nested scrolling are also set again each time.
                                recentItemAdapter = new RecentItemAdapter(recentItemModels, getActivity());
                                rv_success_transaction.setAdapter(recentItemAdapter);
                                recentItemAdapter.notifyDataSetChanged();
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rv_success_transaction.setLayoutManager(manager);
                                rv_success_transaction.setItemAnimator(new DefaultItemAnimator());
                                rv_success_transaction.setNestedScrollingEnabled(true);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure is told to the user. The last successful results stay visible.
                    @Override
                    public void onError(ANError error) {
                        // isAdded guards against the callback arriving after the fragment was
                        // removed, when getActivity would return null.
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
