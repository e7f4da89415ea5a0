/*
 * Loads rows of transfer data for a date range and shows their summed txnAmount above the list.
 * onCreateView reads the user id and login code from "Register Details" and at once requests
 * today's rows through getDownLineFundReportTwo. The two date boxes open DatePickerDialogs that
 * write the picked day and enable search_btn. search_btn requests the report only when both dates
 * are filled, while search_btn_filter also sends the name-or-mobile text as UserAlter. Both
 * request methods post to Config.DOWNLINE_FUND_TRANSFER_REPORT, sum main_array into the shared
 * total and tot fields, then rebuild the RecyclerView adapter from the same array with Gson.
 */
package com.dradetix.sagarika.Fragment;

import static android.content.Context.INPUT_METHOD_SERVICE;
import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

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
import com.dradetix.sagarika.Adpter.DownlineFundTransferAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.DownlineFundTransferModel;
import com.dradetix.sagarika.R;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownlineFundTranferReport extends Fragment {


    private RecyclerView rv_funddownline;
    DownlineFundTransferAdapter downlineFundTransferAdapter;
    ArrayList<DownlineFundTransferModel> downlineFundTransferModels;
    private EditText from_date,total_amount;
    private EditText to_date, search_for_user_name_mobile;
    private Button search_btn,search_btn_filter;
    /**
     * Today's date as zero-padded yyyy-MM-dd, used as both ends of the first request.
     */
    String cuurentdate;

    SharedPreferences prefs_register;
    /**
     * Taken once in onCreateView, so both pickers always open on the day the view was created, not
     * on a day picked before. month is 0-based as Calendar gives it, which DatePickerDialog also
     * expects.
     */
    int year, month, dayOfMonth;
    String u_id,log_code;
    DatePickerDialog datePickerDialog;
    Calendar calendar;

    public DownlineFundTranferReport() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_downline_fund_tranfer_report, container, false);

        downlineFundTransferModels =new ArrayList<>();

        prefs_register = getActivity().getSharedPreferences("Register Details", MODE_PRIVATE);

        u_id = prefs_register.getString("USER_ID", "");
        // This reads LOGIN_CODE, not the TokenId key that DownlineData reads from the same
        // preferences file.
        log_code = prefs_register.getString("LOGIN_CODE", "");

        from_date=view.findViewById(R.id.from_date);
        to_date=view.findViewById(R.id.to_date);
        search_btn=view.findViewById(R.id.search_btn);
        search_btn_filter=view.findViewById(R.id.search_btn_filter);
        total_amount=view.findViewById(R.id.total_amount);
        rv_funddownline=view.findViewById(R.id.rv_funddownline);
        search_for_user_name_mobile=view.findViewById(R.id.search_for_user_name_mobile);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd");
        Date todayDate = new Date();
        cuurentdate = currentDate.format(todayDate);


        from_date.setOnClickListener(view12 -> {
            datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {


                            // monthOfYear is 0-based, hence the +1. Nothing is zero-padded, so
                            // month index 2 and day 5 give "<year>-3-5", unlike the padded format
                            // of the first request.
                            from_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                            // A successful search disables search_btn again, so picking a date is
                            // what enables it for the next search.
                            search_btn.setEnabled(true);

                        }

                    }, year, month, dayOfMonth);
            datePickerDialog.show();
        });


        to_date.setOnClickListener(view1 -> {
            datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            to_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            search_btn.setEnabled(true);


                        }

                    }, year, month, dayOfMonth);
            datePickerDialog.show();
        });

        search_btn_filter.setOnClickListener(v -> {
            search_btn_filter.setEnabled(true);
            // Cleared before the request. If the request fails or the status is not "success", the
            // box stays empty.
            total_amount.getText().clear();
            String frmDate=from_date.getText().toString();
            String toDate=to_date.getText().toString();

            // Kept in the filterOption field, so a later search_btn click sends this same text as
            // UserAlter even after the box has been cleared.
            filterOption=search_for_user_name_mobile.getText().toString();

            getDownLineFundReport(u_id,log_code,frmDate,toDate,filterOption);
        });

        search_btn.setOnClickListener(v -> {

            total_amount.getText().clear();
            String frmDate=from_date.getText().toString();
            String toDate=to_date.getText().toString();
            // Only this button checks that both dates are filled; the filter button sends them
            // even when empty.
            if(!frmDate.equals("")&& !toDate.equals(""))
            {
                getDownLineFundReport(u_id,log_code,frmDate,toDate,filterOption);
            }

            // The keyboard is hidden whether or not a request was sent.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        });

        // First load covers today only and sends no UserAlter field.
        getDownLineFundReportTwo(u_id,log_code,cuurentdate,cuurentdate);


        return view;
    }


    /**
     * total is the raw running sum and tot the rounded copy that is shown. Both are shared by the
     * two request methods and reset on each successful response.
     */
    double total=0, tot;
    String filterOption;
    String  amt;
    String pref;
    /**
     * Sends UserId, LoginCode, fromDate, toDate and UserAlter as form body fields. Unlike
     * getDownLineFundReportTwo, success also clears the inputs and disables search_btn.
     */
    private void getDownLineFundReport(String user_id, String login_code, String frmdat,String t_date,String userFlt){



        AndroidNetworking.post(Config.DOWNLINE_FUND_TRANSFER_REPORT)
                .addBodyParameter("UserId",user_id)
                .addBodyParameter("LoginCode",login_code)
                .addBodyParameter("fromDate",frmdat)
                .addBodyParameter("toDate",t_date)
                .addBodyParameter("UserAlter",userFlt)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response can arrive after the fragment is detached, when
                        // getActivity() used below would return null.
                        if (!isAdded()) {
                            return;
                        }

                        try {

                            // A missing status throws JSONException. Any other value leaves the
                            // list as it was and the total box empty.
                            if (response.getString("status").equals("success")){

                                downlineFundTransferModels.clear();

                                // After a success the filter text and both dates are cleared and
                                // search_btn is disabled, so a new plain search needs dates picked
                                // again.
                                search_for_user_name_mobile.getText().clear();

                                search_btn.setEnabled(false);
                                from_date.getText().clear();
                                to_date.getText().clear();

                                JSONArray jsonArray=response.getJSONArray("main_array");

                                // the total covers only the rows of this response
                                total=0;
                                tot=0;

                                // Example: rows with txnAmount "10.25" and "5.125" give total
                                // 15.375. DecimalFormat rounds half-even by default, so the 7
                                // rounds up to the even 8 and tot is 15.38.
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject=jsonArray.getJSONObject(i);

                                    String amt = jsonObject.getString("txnAmount");

                                    if (amt!=null){

                                        double d=Double.parseDouble(amt);

                                        total=total+d;

                                        // "##.##" keeps at most two decimals and drops trailing
                                        // zeros. It does not cap the integer digits: 12.346
                                        // becomes "12.35" and 1234.5 stays "1234.5". The point is
                                        // the decimal separator in every locale, so that
                                        // parseDouble reads the text back.
                                        DecimalFormat precision =new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

                                        // The rounding is redone from the full running total on
                                        // each row, so only the last row's value counts and no
                                        // rounding error builds up across rows.
                                        tot= Double.parseDouble(precision.format(Double.parseDouble(String.valueOf(total))));
                                    }
                                }


                                // tot is a double, so a whole sum such as 20 shows as "20.0".
                                total_amount.setText("Total Amount :" + getActivity().getResources().getString(R.string.currency) + tot);

                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<DownlineFundTransferModel>>(){}.getType();
                                // main_array is parsed a second time, now by Gson into model
                                // objects. Their field names must match the JSON keys, or the
                                // fields stay unset.
                                downlineFundTransferModels = gson.fromJson(response.getString("main_array"), listType);
                                downlineFundTransferAdapter = new DownlineFundTransferAdapter(downlineFundTransferModels, getActivity());
                                rv_funddownline.setAdapter(downlineFundTransferAdapter);


                                downlineFundTransferAdapter.notifyDataSetChanged();

                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

                                rv_funddownline.setLayoutManager(manager);
                                rv_funddownline.setItemAnimator(new DefaultItemAnimator());
                                rv_funddownline.setNestedScrollingEnabled(true);
                            }



                        } catch (JSONException e) {
                            // A parse failure part-way through can leave the dates and filter
                            // already cleared while the list and total are unchanged.
                            e.printStackTrace();
                        }


                    }

                    // Errors are ignored. The total box, cleared by either button, stays empty and
                    // the list stays as it was.
                    @Override
                    public void onError(ANError error) {

                    }
                });
    }

    /**
     * Used only for the first load in onCreateView. It leaves the inputs and search_btn alone and
     * sends no UserAlter.
     */
    private void getDownLineFundReportTwo(String user_id, String login_code, String frmdat, String t_date){



        AndroidNetworking.post(Config.DOWNLINE_FUND_TRANSFER_REPORT)
                .addBodyParameter("UserId",user_id)
                .addBodyParameter("LoginCode",login_code)
                .addBodyParameter("fromDate",frmdat)
                .addBodyParameter("toDate",t_date)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Same guard as in getDownLineFundReport: getActivity() is used below and
                        // would be null once detached.
                        if (!isAdded()) {
                            return;
                        }

                        try {

                            if (response.getString("status").equals("success")){

                                downlineFundTransferModels.clear();


                                JSONArray jsonArray=response.getJSONArray("main_array");

                                // the total covers only the rows of this response
                                total=0;
                                tot=0;

                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject=jsonArray.getJSONObject(i);

                                    String amt = jsonObject.getString("txnAmount");

                                    if (amt!=null){

                                        double d=Double.parseDouble(amt);

                                        total=total+d;


                                        DecimalFormat precision =new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

                                        // Same two-decimal, half-even rounding of the running
                                        // total as in getDownLineFundReport.
                                        tot= Double.parseDouble(precision.format(Double.parseDouble(String.valueOf(total))));
                                    }
                                }

                                total_amount.setText("Total Amount :" + getActivity().getResources().getString(R.string.currency) + tot);

                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<DownlineFundTransferModel>>(){}.getType();
                                // Gson rebuilds the displayed list from main_array, replacing the
                                // list cleared above.
                                downlineFundTransferModels = gson.fromJson(response.getString("main_array"), listType);
                                downlineFundTransferAdapter = new DownlineFundTransferAdapter(downlineFundTransferModels, getActivity());
                                rv_funddownline.setAdapter(downlineFundTransferAdapter);


                                downlineFundTransferAdapter.notifyDataSetChanged();

                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

                                rv_funddownline.setLayoutManager(manager);
                                rv_funddownline.setItemAnimator(new DefaultItemAnimator());
                                rv_funddownline.setNestedScrollingEnabled(true);
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    // Errors are ignored, so a failed first load shows an empty list and no total.
                    @Override
                    public void onError(ANError error) {

                    }
                });
    }

}
