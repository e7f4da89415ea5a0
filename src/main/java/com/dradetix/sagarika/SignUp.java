/*
 * Collects a retailer's registration details on one form and posts them to the server's sign-up
 * endpoint. onCreate wires a user-type spinner and a submit button. The spinner listener turns the
 * chosen label into a type code in selectedUserType, and the button handler reads that code along
 * with the text fields. A valid tap copies the form into string fields, which the request's
 * getParams later reads to build the POST body. The server's JSON "status" decides the reply: a
 * success dialog that leads to the Login screen, or a toast.
 */
package com.dradetix.sagarika;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUp extends AppCompatActivity {
    /**
     * selectedUserType holds the numeric code sent as "UserType"; the empty string means the
     * placeholder is selected, and the submit handler rejects that.
     */
    String userType,selectedUserType,mob,u_id,log_code;
    /**
     * Copies of the form values, filled only when every required field passes; getParams reads
     * these fields rather than the EditTexts.
     */
    String uName,bNam,mob_Num,e_add,only_address,pin,state_in,city_in,ref_no;
   private TextView term_condition;
    private CheckBox check_seure;
    private Button signup_btn;
    SharedPreferences prefs_register;
    RequestQueue queue;
    /**
     * Spinner labels; position 0 is the placeholder that the listener treats as "no type chosen".
     */
    String[] uType = new String[]{
            "Select Option","Retailer"
    };
    private Spinner spnUserType;
    private EditText user_name,business_name,mobile_number,email_add,address,pin_code,state,city,refferal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Both keys fall back to the empty string when nothing has been stored under "Register
        // Details".
        prefs_register= getSharedPreferences("Register Details", MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID","");
        log_code = prefs_register.getString("LOGIN_CODE","");
        spnUserType = findViewById(R.id.spnUserType);
        user_name =findViewById(R.id.user_name);
        business_name =findViewById(R.id.business_name);
        mobile_number =findViewById(R.id.mobile_number);
        email_add =findViewById(R.id.email_add);
        address =findViewById(R.id.address);
        pin_code =findViewById(R.id.pin_code);
        state =findViewById(R.id.state);
        city =findViewById(R.id.city);
        refferal=findViewById(R.id.refferal);
        signup_btn =findViewById(R.id.signup_btn);
        // The adapter shows one spinner row per uType entry, in array order, so the placeholder
        // appears first.
        ArrayAdapter uType1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, uType);
        uType1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnUserType.setAdapter(uType1);
        spnUserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label text, not the position index, drives the mapping below, so the
                // listener's string comparisons must match the uType entries exactly.
                userType = spnUserType.getSelectedItem().toString();
                // Going back to the placeholder blanks the type code and wipes the typed details;
                // the referral field is not part of this wipe.
                if (userType.equals("Select Option")){
                    selectedUserType ="";
                    if (selectedUserType.equals("")){
                        user_name.getText().clear();
                        business_name.getText().clear();
                        mobile_number.getText().clear();
                        email_add.getText().clear();
                        address.getText().clear();
                        pin_code.getText().clear();
                        mobile_number.getText().clear();
                        state.getText().clear();
                        state.getText().clear();
                        city.getText().clear();
                    }
                }
                // Map the chosen label to the server's user type code
                if (userType.equals("Super")){
                    selectedUserType="1";
                }
                if (userType.equals("Distributor")){
                    selectedUserType="2";
                }
                // With the current labels, choosing "Retailer" sets the code "3"; the other
                // branches match labels that the uType array does not contain.
                if (userType.equals("Retailer")){
                    selectedUserType="3";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        signup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The else-if chain marks only the first empty field in form order, then stops;
                // for example, with business name and email both blank, only business name gets
                // the error.
                if (user_name.getText().toString().isEmpty()){
                    user_name.setError("Field is Required");
                }
                else if (business_name.getText().toString().isEmpty()){
                 business_name.setError("Field is Required");
                }
                else if (mobile_number.getText().toString().isEmpty()){
                 mobile_number.setError("Field Is Required");
                }
                 else if (email_add.getText().toString().isEmpty()){
                    email_add.setError("Field is Required");
                }
                 else if (address.getText().toString().isEmpty()){
                    address.setError("Field Is Required");
                }
                 else if (pin_code.getText().toString().isEmpty()){
                    pin_code.setError("Field is Required");
                }
                 else if (state.getText().toString().isEmpty()){
                    state.setError("Field is Required");
                }
                else if (city.getText().toString().isEmpty()){
                    city.setError("Field is Required");
                }
                else if (selectedUserType.equals("")){
                    Toast.makeText(getApplicationContext(),"Please, Selected UserType properly",Toast.LENGTH_SHORT).show();
                }
                else {
                    uName = user_name.getText().toString();
                    bNam = business_name.getText().toString();
                    mob_Num = mobile_number.getText().toString();
                    e_add = email_add.getText().toString();
                    only_address =address.getText().toString();
                    pin = pin_code.getText().toString();
                    state_in=state.getText().toString();
                    city_in=city.getText().toString();
                    // The referral field is never validated, so it is sent even when empty.
                    ref_no=refferal.getText().toString();

                    // One queue, made on the first valid tap, serves every tap; repeated taps
                    // still send repeated POSTs.
                    if (queue == null) {
                        queue = Volley.newRequestQueue(SignUp.this);
                    }
                    // The POST goes to Config.SIGNUP, and Volley delivers either the body text to
                    // onResponse or a failure to onErrorResponse.
                    StringRequest postRequest = new StringRequest(Request.Method.POST, Config.SIGNUP,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("Response", response);
                                    try {
                                        // A body that is not JSON, or that has no "status" key,
                                        // throws JSONException and ends in the error toast below.
                                        JSONObject jsonObject = new JSONObject(response);
                                        String status = jsonObject.getString("status");
                                        // Three status strings are handled: "success", "already"
                                        // and "Referral"; any other status produces no visible
                                        // feedback.
                                        if (status.equals("success")){
                                            new SweetAlertDialog(SignUp.this,SweetAlertDialog.SUCCESS_TYPE)
                                                    .setTitleText(status)
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sDialog) {
                                                            // Runs only when the user confirms the success
                                                            // dialog: it clears the fields, opens Login with no
                                                            // transition animation, and finishes this screen.
                                                            user_name.getText().clear();
                                                            business_name.getText().clear();
                                                            mobile_number.getText().clear();
                                                            email_add.getText().clear();
                                                            email_add.getText().clear();
                                                            pin_code.getText().clear();
                                                            state.getText().clear();
                                                            city.getText().clear();
                                                            Intent intentLogin = new Intent(SignUp.this, Login.class);
                                                            startActivity(intentLogin);
                                                            overridePendingTransition(0, 0);
                                                            finish();
                                                            sDialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                        if (status.equals("already")){
                                            Toast.makeText(getApplicationContext(),"Data Already Exist",Toast.LENGTH_SHORT).show();
                                        }
                                        if (status.equals("Referral")){
                                            Toast.makeText(getApplicationContext(),"Referral Code Is Not Valid",Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Any Volley failure, such as a timeout, a network error or an
                                    // error HTTP status, ends here with the same message.
                                    Toast.makeText(getApplicationContext(), "Server not responding", Toast.LENGTH_SHORT).show();
                                }
                            }
                    ){
                        @Override
                        protected Map<String, String> getParams() {
                            // Volley calls this when it builds the form-encoded body, so it sends
                            // whatever the snapshot fields hold at that moment.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("YourName",uName );
                            params.put("BusinessName", bNam);
                            params.put("Mobile",mob_Num);
                            params.put("Email",e_add);
                            params.put("Address",only_address);
                            params.put("PIN", pin);
                            params.put("State", state_in);
                            params.put("City", city_in);
                            // The type code comes from the spinner listener, not from the form
                            // snapshot.
                            params.put("UserType",selectedUserType);
                            params.put("referralId",ref_no);
                            return params;
                        }
                    };
                    queue.add(postRequest);
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        // The queue exists only after a valid tap, so it may still be null; stopping it halts its
        // dispatcher threads.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it always opens Login and finishes this
        // activity, with no transition animation.
        Intent intentLogin = new Intent(SignUp.this, Login.class);
        startActivity(intentLogin);
        overridePendingTransition(0, 0);
        finish();
    }
}
