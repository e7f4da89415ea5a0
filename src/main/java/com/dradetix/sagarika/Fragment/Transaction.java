/*
 * Shows a transaction report for the logged-in user, read from one report endpoint using three
 * request shapes. onCreateView reads the user id and token from the "Register Details" preferences
 * and wires two date pickers, two spinners and the search button. It then at once requests today's
 * transactions with an empty type. The search button sends the picked date range with a D or C
 * code, while picking a category in the first spinner sends a category-only request. Every success
 * handler replaces allTransactionModels with the parsed list, appends that list to
 * pdfTransactionModels, and binds a fresh adapter and layout manager to the RecyclerView.
 */
package com.dradetix.sagarika.Fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.dradetix.sagarika.Adpter.AlltransactionReportAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.AllTransactionModel;
import com.dradetix.sagarika.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Transaction extends Fragment  {
    private EditText from_date,to_date;
    private Button search_btn;
    private RecyclerView rv_alltransaction;
    /**
     * Rows currently bound to the RecyclerView; each success handler clears it and then points it
     * at a newly parsed list, which is why a new adapter is built every time.
     */
    ArrayList<AllTransactionModel> allTransactionModels=new ArrayList<AllTransactionModel>();
    AlltransactionReportAdapter alltransactionReportAdapter;
    /**
     * Today's date as yyyy-MM-dd, used as both ends of the initial request.
     */
    String cuurentdate;

    /**
     * Today's year, month and day; these seed both date pickers, and the pickers' callbacks change
     * only their own parameters, so each dialog opens on today.
     */
    Calendar calendar;
    DatePickerDialog datePickerDialog;
    int year;
    int month;
    int dayOfMonth;
    /**
     * mm and dy hold the zero-padded month and day written by the most recent picker; u_id and
     * log_code are sent with every request.
     */
    String dy,mm,u_id,log_code,pref;
    SharedPreferences prefs_register;

    LinearLayout total_lay;
    private EditText total_amount;
    private Spinner spnFilter,spnType;
    double total = 0;
    double tot;
    /**
     * txnType and preType hold the spinner labels; amt holds the last total returned by the
     * server, shown as text.
     */
    String txnType,preType,amt;
    /**
     * Every response appends its parsed rows here, so it gathers all rows received since the
     * fragment was constructed.
     */
    ArrayList<AllTransactionModel> pdfTransactionModels=new ArrayList<AllTransactionModel>();
    /**
     * Both start empty; selectedTxnType becomes a category label and selectedDebitCredit becomes D
     * or C.
     */
    String selectedTxnType="",selectedDebitCredit="";
    /**
     * Index 0 is a placeholder; choosing it clears and hides the total instead of sending a
     * request.
     */
    String[] filter={"Select Option","Recharge","Fund","Refund","Balance Transfer","Commission","Refund Commission"};
    /**
     * Labels for the second spinner, mapped to the one-letter codes D and C.
     */
    String[] filter_status={"Debit","Credit"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction, container, false);
        // Credentials come from private preferences; a missing key yields an empty string, which
        // is still posted as-is.
        prefs_register =getActivity().getSharedPreferences("Register Details",Context.MODE_PRIVATE);
        u_id =prefs_register.getString("USER_ID", "");
        log_code =prefs_register.getString("TokenId", "");
        // A new empty list each time the view is built, so rows from an earlier view are not
        // reused.
        allTransactionModels=new ArrayList<AllTransactionModel>();
        from_date= view.findViewById(R.id.from_date);
        to_date=view.findViewById(R.id.to_date);
        search_btn= view.findViewById(R.id.search_btn);
        rv_alltransaction= view.findViewById(R.id.rv_alltransaction);
        total_amount= view.findViewById(R.id.total_amount);
        total_lay= view.findViewById(R.id.total_lay);
        spnFilter=view.findViewById(R.id.spnFilter);
        spnType=view.findViewById(R.id.spnType);
        // Captured once here; the date dialogs below always start from these values.
        calendar=Calendar.getInstance();
        year=calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH);
        dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);


        //        set Default Date
        SimpleDateFormat date=new SimpleDateFormat("yyyy-MM-dd");
        // cuurentdate uses the same yyyy-MM-dd shape that the pickers write into the date fields.
        Date theDate=new Date();
        cuurentdate=date.format(theDate);

        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener's year, month and dayOfMonth parameters shadow the fields of the
                // same names, so the lines below act on the picked values only.
                datePickerDialog =new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {


                        // DatePicker months are zero-based, so March arrives as 2 and becomes 3
                        // here.
                        month=month+1;


                        // Pad to two digits so the text matches yyyy-MM-dd: month 3 becomes "03",
                        // while 11 stays "11".
                        if (month<10){
                            mm="0"+month;
                        }
                        else{
                            mm= String.valueOf(month);
                        }

                        // Same padding for the day: 5 becomes "05", 25 stays "25".
                        if (dayOfMonth<10){
                            dy="0"+dayOfMonth;
                        }
                        else{
                            dy= String.valueOf(dayOfMonth);
                        }

                        // This text is what the search button later sends as fromDate.
                        from_date.setText(year+"-"+mm+"-"+dy);
                        // Picking a date turns search back on, since a successful category
                        // response turns it off.
                        search_btn.setEnabled(true);
                    }


                },year,month,dayOfMonth);
                datePickerDialog.show();


            }
        });


        // Same picker logic as from_date, writing the toDate value instead.
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog =new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {


                        // Zero-based month to calendar month, e.g. 11 becomes 12.
                        month=month+1;

                        // Pad month and day to two digits, as for from_date.
                        if (month<10){
                            mm="0"+month;
                        }
                        else{
                            mm= String.valueOf(month);
                        }

                        if (dayOfMonth<10){
                            dy="0"+dayOfMonth;
                        }
                        else{
                            dy= String.valueOf(dayOfMonth);
                        }


                        // This text is sent as toDate when search is tapped.
                        to_date.setText(year+"-"+mm+"-"+dy);
                        // Re-enables search after a category response has disabled it.
                        search_btn.setEnabled(true);

                    }
                },year,month,dayOfMonth);
                datePickerDialog.show();

            }
        });
        // Category spinner over the filter array, using the platform's stock spinner layouts.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, filter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnFilter.setAdapter(adapter);
        spnFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The label itself is the value compared below and sent to the server.
                txnType = spnFilter.getSelectedItem().toString();


                // Placeholder: drop the category, clear the total text and hide its row, with no
                // request.
                if (txnType.equals("Select Option")) {
                    selectedTxnType = "";
                    if (selectedTxnType.equals("")) {
                        Toast.makeText(getActivity(), "Selected Your Option", Toast.LENGTH_SHORT).show();
                        total_amount.getText().clear();
                        total_lay.setVisibility(View.GONE);
                    }

                }
                // Each of the six real categories sends its own label unchanged as txnType; the
                // branches differ only in that label.
                if (txnType.equals("Recharge")) {
                    selectedTxnType = txnType;
                    gettransactionFilter(u_id, log_code, selectedTxnType);

                }
                if (txnType.equals("Fund")) {
                    selectedTxnType = txnType;
                    gettransactionFilter(u_id, log_code, selectedTxnType);

                }
                if (txnType.equals("Refund")) {
                    selectedTxnType = txnType;
                    gettransactionFilter(u_id, log_code, selectedTxnType);

                }
                if (txnType.equals("Balance Transfer")) {
                    selectedTxnType = txnType;
                    gettransactionFilter(u_id, log_code, selectedTxnType);

                }
                if (txnType.equals("Commission")) {
                    selectedTxnType = txnType;
                    gettransactionFilter(u_id, log_code, selectedTxnType);

                }

                if (txnType.equals("Refund Commission")) {
                    selectedTxnType = txnType;
                    gettransactionFilter(u_id, log_code, selectedTxnType);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Debit/credit spinner; its choice is only stored here and is sent later by the search
        // button.
        ArrayAdapter<String> adapter2 =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, filter_status);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnType.setAdapter(adapter2);
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                preType = spnType.getSelectedItem().toString();


                // Debit maps to "D" and Credit to "C"; the code waits in selectedDebitCredit until
                // search is tapped.
                if (preType.equals("Debit")) {
                    selectedDebitCredit = "D";
                }

                if (preType.equals("Credit")) {
                    selectedDebitCredit= "C";


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Reads whatever the date fields hold, which may be empty text, and sends it with the
        // current D/C code; the chosen category is not part of this request.
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String from_date_str=from_date.getText().toString();
                String  to_date_str=to_date.getText().toString();
                // Success clears both date fields, so a second tap sends empty dates unless new
                // ones are picked.
                getAlltransactionRepore(u_id,log_code,from_date_str,to_date_str,selectedDebitCredit);

            }
        });
        // Initial load covers today only, from cuurentdate to cuurentdate, with an empty type.
        getAlltransactionReporeSecond(u_id,log_code,cuurentdate,cuurentdate);

        return view;
    }
    /**
     * Posts the date range and D/C type with an empty service and start of 0. On success it clears
     * both date fields, shows the returned amt as the total, and lists the rows from the "data"
     * field.
     */
    private void getAlltransactionRepore(String user_id, String login_code, String frmdat, String t_date, String type) {
        AndroidNetworking.post(Config.VIEW_ALL_TRANSACTION_REPORT)
                .addBodyParameter("user_id",user_id)
                .addBodyParameter("logintoken",login_code)
                .addBodyParameter("fromDate",frmdat)
                .addBodyParameter("toDate",t_date)
                .addBodyParameter("service","")
                .addBodyParameter("type",type)
                .addBodyParameter("start","0")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply can arrive after the fragment is detached, when getActivity()
                        // and the views can no longer be used, so the handler returns early.
                        if (!isAdded()) {
                            return;
                        }
                        try {

                            // Empty the current list before its reference is replaced below.
                            allTransactionModels.clear();

                            to_date.getText().clear();
                            from_date.getText().clear();

                            total_amount.getText().clear();
                            // optString yields an empty string when "amt" is absent, so the label
                            // is still written.
                            amt=response.optString("amt");
                            // The label is "Total Amount :" plus the currency string plus amt;
                            // this handler leaves total_lay's visibility unchanged.
                            total_amount.setText("Total Amount :"+getActivity().getResources().getString(R.string.currency)+amt);


                            Gson gson = new Gson();
                            Type listType = new TypeToken<ArrayList<AllTransactionModel>>(){}.getType();
                            // Gson turns the "data" string into a new list; a missing "data" key
                            // throws JSONException and skips the rest of this block.
                            allTransactionModels = gson.fromJson(response.getString("data"), listType);
                            // Rows are appended to the running collection, not swapped in.
                            pdfTransactionModels.addAll(allTransactionModels);
                            // A fresh adapter per response, bound to the newly parsed list.
                            alltransactionReportAdapter=new AlltransactionReportAdapter(allTransactionModels,getActivity());
                            rv_alltransaction.setAdapter(alltransactionReportAdapter);
                            alltransactionReportAdapter.notifyDataSetChanged();
                            // Vertical, non-reversed list layout, set again on every response.
                            LinearLayoutManager ll = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                                    false);
                            rv_alltransaction.setLayoutManager(ll);
                            rv_alltransaction.setItemAnimator(new DefaultItemAnimator());
                            rv_alltransaction.setNestedScrollingEnabled(true);


                        } catch (JSONException e) {
                            // The list was already cleared by this point; the error is only
                            // printed.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // Only shown while attached, because getActivity() is needed for the
                        // toast.
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same request as getAlltransactionRepore but with an empty type; on success it only refreshes
     * the list, leaving the date fields and the total untouched.
     */
    private void getAlltransactionReporeSecond(String user_id, String login_code, String frmdat, String t_date) {
        // Logs the user id and the date range at error level for tracing.
        Log.e("user_id",""+user_id);
        Log.e("fromDate",""+frmdat);
        Log.e("toDate",""+t_date);
        AndroidNetworking.post(Config.VIEW_ALL_TRANSACTION_REPORT)
                .addBodyParameter("user_id",user_id)
                .addBodyParameter("logintoken",login_code)
                .addBodyParameter("fromDate",frmdat)
                .addBodyParameter("toDate",t_date)
                .addBodyParameter("service","")
                .addBodyParameter("type","")
                .addBodyParameter("start","0")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Skip the update if the fragment is no longer attached.
                        if (!isAdded()) {
                            return;
                        }
                        try {

                            // Clear before the parsed list replaces the reference.
                            allTransactionModels.clear();


                            Gson gson = new Gson();
                            Type listType = new TypeToken<ArrayList<AllTransactionModel>>(){}.getType();
                            // Rows come from the "data" field, the same field the search request
                            // reads.
                            allTransactionModels = gson.fromJson(response.getString("data"), listType);
                            // Adds to the same running collection as the other handlers.
                            pdfTransactionModels.addAll(allTransactionModels);
                            alltransactionReportAdapter=new AlltransactionReportAdapter(allTransactionModels,getActivity());
                            rv_alltransaction.setAdapter(alltransactionReportAdapter);
                            alltransactionReportAdapter.notifyDataSetChanged();
                            LinearLayoutManager ll = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                                    false);
                            rv_alltransaction.setLayoutManager(ll);
                            rv_alltransaction.setItemAnimator(new DefaultItemAnimator());
                            rv_alltransaction.setNestedScrollingEnabled(true);


                        } catch (JSONException e) {
                            // A missing "data" key ends up here, with the list already cleared.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Category request: posts UserId, LoginCode and txnType with no date range. It acts only when
     * status is "success", then disables search, shows total_lay with amt, and lists the rows from
     * "main_array" rather than "data".
     */
    private void gettransactionFilter(String user_id, String login_code, String txnType) {
        AndroidNetworking.post(Config.VIEW_ALL_TRANSACTION_REPORT)
                .addBodyParameter("UserId",user_id)
                .addBodyParameter("LoginCode",login_code)
                .addBodyParameter("txnType",txnType)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Return early if the fragment has been detached.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            String status = response.getString("status");
                            // amt is read before the status check, so a reply without "amt" throws
                            // here even when status is present.
                            amt=response.getString("amt");

                            // Any status other than "success" leaves the screen as it was.
                            if (status.equals("success")){



                                allTransactionModels.clear();
                                // Search stays disabled until a date is picked again.
                                search_btn.setEnabled(false);
                                total_amount.getText().clear();
                                // Unlike the date-range search, this path makes the total row
                                // visible.
                                total_lay.setVisibility(View.VISIBLE);
                                total_amount.setText("Total Amount :"+getActivity().getResources().getString(R.string.currency)+amt);
                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<AllTransactionModel>>(){}.getType();
                                // Rows are read from "main_array" for this request shape.
                                allTransactionModels = gson.fromJson(response.getString("main_array"), listType);
                                pdfTransactionModels.addAll(allTransactionModels);
                                alltransactionReportAdapter=new AlltransactionReportAdapter(allTransactionModels,getActivity());
                                rv_alltransaction.setAdapter(alltransactionReportAdapter);
                                alltransactionReportAdapter.notifyDataSetChanged();
                                LinearLayoutManager ll = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                                        false);
                                rv_alltransaction.setLayoutManager(ll);
                                rv_alltransaction.setItemAnimator(new DefaultItemAnimator());
                                rv_alltransaction.setNestedScrollingEnabled(true);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

    /**
     * Same flow as gettransactionFilter but sends statType under the key AdminStatus in place of
     * txnType.
     */
    private void gettransactionStatus(String user_id, String login_code, String statType) {
        AndroidNetworking.post(Config.VIEW_ALL_TRANSACTION_REPORT)
                .addBodyParameter("UserId",user_id)
                .addBodyParameter("LoginCode",login_code)
                .addBodyParameter("AdminStatus",statType)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Return early if the fragment has been detached.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            String status = response.getString("status");
                            // Read before the status check, as in gettransactionFilter.
                            amt=response.getString("amt");

                            // Only a "success" status updates the total and the list.
                            if (status.equals("success")){



                                allTransactionModels.clear();
                                search_btn.setEnabled(false);
                                total_amount.getText().clear();
                                total_lay.setVisibility(View.VISIBLE);
                                total_amount.setText("Total Amount :"+getActivity().getResources().getString(R.string.currency)+amt);
                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<AllTransactionModel>>(){}.getType();
                                // Rows are read from "main_array", as in the category request.
                                allTransactionModels = gson.fromJson(response.getString("main_array"), listType);
                                pdfTransactionModels.addAll(allTransactionModels);
                                alltransactionReportAdapter=new AlltransactionReportAdapter(allTransactionModels,getActivity());
                                rv_alltransaction.setAdapter(alltransactionReportAdapter);
                                alltransactionReportAdapter.notifyDataSetChanged();
                                LinearLayoutManager ll = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                                        false);
                                rv_alltransaction.setLayoutManager(ll);
                                rv_alltransaction.setItemAnimator(new DefaultItemAnimator());
                                rv_alltransaction.setNestedScrollingEnabled(true);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

}
