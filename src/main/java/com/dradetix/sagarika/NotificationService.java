/*
 * Lets a signed-in user pick a date range and lists the notifications the server returns for it.
 * The user id and login code are read once from the Register Details preferences in onCreate and
 * sent with every search. The two date fields are filled through date picker dialogs, and the
 * search button passes their text to getNotifications. A success reply replaces the contents of
 * notificationModels, wraps it in a new NotificationList adapter and attaches that to the
 * RecyclerView. Both the toolbar back button and the system back key open MainActivity and finish
 * this screen.
 */
package com.dradetix.sagarika;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dradetix.sagarika.Adpter.NotificationList;
import com.dradetix.sagarika.Model.NotificationModel;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends AppCompatActivity {
    private ImageView back_button;
    private EditText from_date, to_date;
    private Button search_btn;
    /**
     * Read with an empty-string default, so a missing entry is sent to the server as an empty
     * value rather than failing here.
     */
    String u_id, log_code;
    SharedPreferences prefs_register;
    ArrayList<NotificationModel> notificationModels;
    private RecyclerView rv_notification;
    NotificationList notificationList;


    String amt, pref;


    DatePickerDialog datePickerDialog;
    Calendar calendar;
    /**
     * Today's date, taken once in onCreate and used as the starting date of every picker; choosing
     * a date does not change these fields.
     */
    int  year, month, dayOfMonth;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_service);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        notificationModels = new ArrayList<>();
        prefs_register = getSharedPreferences("Register Details", MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("LOGIN_CODE", "");



        back_button = toolbar.findViewById(R.id.back_button);

        from_date = findViewById(R.id.from_date);
        to_date = findViewById(R.id.to_date);
        search_btn = findViewById(R.id.search_btn);
        rv_notification = findViewById(R.id.rv_notification);




        //====================================From Date auto populate=====================================//



        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);


        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog = new DatePickerDialog(NotificationService.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at 0, so the picker's month index 2 is written
                        // as 3; single-digit months and days are written without a leading zero.
                        from_date.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, year, month, dayOfMonth);
                datePickerDialog.show();
            }
        });


//====================================To Date auto populate=====================================//

        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog = new DatePickerDialog(NotificationService.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        to_date.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, year, month, dayOfMonth);
                datePickerDialog.show();
            }
        });




        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GotOaccount = new Intent(NotificationService.this, MainActivity.class);
                startActivity(GotOaccount);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field never tapped sends an empty string; no check is made that the start
                // comes before the end.
                String frmDate = from_date.getText().toString();
                String toDate = to_date.getText().toString();

                getNotifications(u_id,log_code,frmDate,toDate);
                // Closes the soft keyboard using the button's window token; the request above has
                // already been queued and runs in the background.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });


    }

    /**
     * Posts the four values as form fields; the dates go under the keys formDate and toDate
     * exactly as they appear in the text fields.
     */
    private void getNotifications(String user_id, String login_code, String frmdat, String t_date) {

        AndroidNetworking.post(Config.NOTIFICATION_REPORT)
                .addBodyParameter("UserId", user_id)
                .addBodyParameter("LoginCode", login_code)
                .addBodyParameter("formDate", frmdat)
                .addBodyParameter("toDate", t_date)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String stsMsg = response.getString("status");
                            // Any status other than success leaves the list and screen unchanged
                            // and shows nothing to the user.
                            if (stsMsg.equals("success")){

                                // Clearing first keeps results from an earlier search out of this
                                // one, so each search fully replaces the list.
                                notificationModels.clear();
                                JSONArray jsonArray = response.getJSONArray("main_array");
                                // Every element must carry all four string keys; a missing one
                                // throws JSONException, which stops the loop and is only logged.
                                for (int i = 0; i < jsonArray.length(); i++){
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    NotificationModel notificationModel = new NotificationModel();

                                    notificationModel.setNotesTitle(jsonObject1.getString("notesTitle"));
                                    notificationModel.setNotes(jsonObject1.getString("notes"));
                                    notificationModel.setSource(jsonObject1.getString("source"));
                                    notificationModel.setNoteDateTime(jsonObject1.getString("noteDateTime"));

                                    notificationModels.add(notificationModel);
                                }
                                // A new adapter wraps the same list on each search, and the layout
                                // manager and item animator are set again each time.
                                notificationList = new NotificationList(notificationModels, NotificationService.this);
                                rv_notification.setAdapter(notificationList);
                                notificationList.notifyDataSetChanged();
                                LinearLayoutManager manager = new LinearLayoutManager(NotificationService.this, RecyclerView.VERTICAL, false);
                                rv_notification.setLayoutManager(manager);
                                rv_notification.setItemAnimator(new DefaultItemAnimator());
                                rv_notification.setNestedScrollingEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        // Any request failure reported by the library shows this one fixed
                        // message; the list already on screen stays as it was.
                        Toast.makeText(NotificationService.this, "Server not responding", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        Intent GotOaccount = new Intent(this, MainActivity.class);
        startActivity(GotOaccount);
        overridePendingTransition(0, 0);
        finish();
    }
}
