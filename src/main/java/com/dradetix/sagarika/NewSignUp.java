/*
 * Runs the phone-number signup step: the entered mobile number is posted to the signup endpoint,
 * and a success reply opens a full-screen dialog where the user types the OTP the server sent.
 * Filling every OTP box stores the code in ViewOTP, and the dialog's button posts number and code
 * for verification; a success reply hands both to SignupTo and closes this activity. A single
 * CountDownTimer, kept in the timer field and restarted on each send or resend, drives the
 * countdown text and hides the resend link until it runs out. The fields mob_number, ViewOTP,
 * coundown and resend_otp are shared across the nested callbacks, so they hold the values of the
 * most recent dialog.
 */
package com.dradetix.sagarika;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSignUp extends AppCompatActivity {
    private Button recharge_btn2;
    private EditText mobile_number;
    /**
     * Captured on each send click and reused unchanged by the verify and resend requests, so
     * editing the field after sending does not change what they send.
     */
    String mob_number;


    /****** OTP Work ********/

    Dialog otp_view;
    private TextView resend_otp, coundown;
    private CountDownTimer timer;
    private OtpTextView otpTextView;
    String otp;
    /**
     * Holds the last complete OTP reported by the OTP view; stays null until every box has been
     * filled once.
     */
    String ViewOTP;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_sign_up);

        recharge_btn2 = findViewById(R.id.recharge_btn2);
        mobile_number = findViewById(R.id.mobile_number);


        recharge_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is sent as typed; no length or format check is made before posting.
                mob_number = mobile_number.getText().toString();
                // The request runs asynchronously and the library delivers its callbacks on the
                // main thread, which is why they can touch views directly.
                AndroidNetworking.post(Config.NEW_SIGNUP)
                        .addBodyParameter("mobile", mob_number)
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    String stsMsg = response.getString("status");
                                    // Only the exact string success opens the OTP dialog; any
                                    // other status shows statusMsg, and a missing key is caught
                                    // below and only logged, so the user sees nothing.
                                    if (stsMsg.equals("success")){

                                        // Started before coundown and resend_otp are looked up
                                        // below; this works because CountDownTimer.start()
                                        // delivers its first tick through the main-thread handler,
                                        // after this callback has returned.
                                        timimeroption();
                                        otp_view = new Dialog(NewSignUp.this, R.style.AppBaseTheme);
                                        otp_view.setContentView(R.layout.otp_view);

                                        Button recharge_btn = otp_view.findViewById(R.id.recharge_btn2);
                                        TextView view_mobile_number = otp_view.findViewById(R.id.view_mobile_number);
                                        otpTextView = otp_view.findViewById(R.id.otp_view);
                                        resend_otp = otp_view.findViewById(R.id.resend_otp);
                                        coundown = otp_view.findViewById(R.id.coundown);


                                        // The +91 prefix is only display text; the request bodies
                                        // carry mob_number without it.
                                        view_mobile_number.setText("We will auto verify the OTP Sent to +91-" + mob_number);
                                        otpTextView.setOtpListener(new OTPListener() {
                                            @Override
                                            public void onInteractionListener() {
                                            }
                                            @Override
                                            public void onOTPComplete(String otp) {
                                                ViewOTP = otp;

                                            }
                                        });
                                        recharge_btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Null means no full code has been entered yet in
                                                // this activity.
                                                if (ViewOTP == null) {
                                                    Toast.makeText(NewSignUp.this, "Please enter the OTP", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                // The spinner cannot be cancelled, so it blocks
                                                // input until a response arrives. Both status
                                                // branches and the error callback dismiss it.
                                                final ProgressDialog mDialog = new ProgressDialog(NewSignUp.this);
                                                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                                mDialog.setMessage("Please wait .....");
                                                mDialog.setCancelable(false);
                                                mDialog.show();
                                                // The number sent is the one captured at the first
                                                // send, and the code is the last one completed in
                                                // the OTP view.
                                                AndroidNetworking.post(Config.VERIFY_SIGNUP_OTP)
                                                        .addBodyParameter("mobile", mob_number)
                                                        .addBodyParameter("otp", ViewOTP)
                                                        .setPriority(Priority.HIGH)
                                                        .build()
                                                        .getAsJSONObject(new JSONObjectRequestListener() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                try {
                                                                    String stsMsg = response.getString("status");
                                                                    // On success the number and code travel to SignupTo
                                                                    // as extras under the keys Mobile Number and otp,
                                                                    // and finish() takes this screen off the back stack.
                                                                    if (stsMsg.equals("success")){
                                                                        otp_view.dismiss();
                                                                        Intent goToRegister = new Intent(NewSignUp.this, SignupTo.class);
                                                                        goToRegister.putExtra("Mobile Number", mob_number );
                                                                        goToRegister.putExtra("otp", ViewOTP);
                                                                        startActivity(goToRegister);
                                                                        // Passing 0 for both animations switches off the
                                                                        // transition between the two screens.
                                                                        overridePendingTransition(0, 0);
                                                                        finish();
                                                                        mDialog.dismiss();
                                                                    } else {
                                                                        // The server's statusMsg is shown as it arrives, and
                                                                        // the spinner is closed so the user can enter the
                                                                        // code again.
                                                                        String stsMag = response.getString("statusMsg");
                                                                        Toast.makeText(NewSignUp.this, stsMag, Toast.LENGTH_SHORT).show();
                                                                        mDialog.dismiss();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            @Override
                                                            public void onError(ANError anError) {
                                                                mDialog.dismiss();
                                                                Toast.makeText(NewSignUp.this, "Server not responding", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            }
                                        });
                                        resend_otp.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Restarts the two-minute countdown at once, before
                                                // the server answers; the first tick hides the
                                                // resend link again.
                                                timimeroption();
                                                AndroidNetworking.post(Config.NEW_SIGNUP)
                                                        .addBodyParameter("mobile", mob_number)
                                                        .setPriority(Priority.HIGH)
                                                        .build()
                                                        .getAsJSONObject(new JSONObjectRequestListener() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                try {
                                                                    String stsMag = response.getString("status");
                                                                    // Success and failure are handled alike: either way
                                                                    // the server's statusMsg is shown and the dialog
                                                                    // stays open.
                                                                    if (stsMag.equals("success")){
                                                                        String msg = response.getString("statusMsg");
                                                                        Toast.makeText(NewSignUp.this, msg, Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        String msg = response.getString("statusMsg");
                                                                        Toast.makeText(NewSignUp.this, msg, Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            @Override
                                                            public void onError(ANError anError) {
                                                                Toast.makeText(NewSignUp.this, "Server not responding", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            }
                                        });
                                        // Shown only after all listeners are attached, so no
                                        // control in the dialog can be pressed before it is wired.
                                        otp_view.show();

                                    } else {
                                        String msg = response.getString("statusMsg");
                                        Toast.makeText(NewSignUp.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onError(ANError anError) {
                                Toast.makeText(NewSignUp.this, "Server not responding", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

    }

    private void timimeroption() {
        // Runs for 120000 ms, which is two minutes, ticking every 1000 ms. A timer still running
        // from an earlier dialog is cancelled first, so only one writes the countdown.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(120000, 1000) { // adjust the milli seconds here
            public void onTick(long millisUntilFinished) {
                // The 00 pattern pads each part to two digits. Example: 95000 ms left gives hour
                // 0, min 95000 / 60000 = 1, sec 95 % 60 = 35, shown as 00:01:35; with a 120000 ms
                // run the hour part is always 00.
                NumberFormat f = new DecimalFormat("00");
                long hour = (millisUntilFinished / 3600000) % 24;
                long min = (millisUntilFinished / 60000) % 60;
                long sec = (millisUntilFinished / 1000) % 60;
                coundown.setText(f.format(hour) + ":" + f.format(min) + ":" + f.format(sec));
                // Hiding the link on every tick keeps it hidden for the whole run, even when a
                // resend restarted the timer while the link was visible.
                resend_otp.setVisibility(View.GONE);
            }
            // Only here does the resend link appear, once the full two minutes have passed without
            // the timer being cancelled or restarted.
            public void onFinish() {
                coundown.setText("00:00:00");
                resend_otp.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to the dialog's views after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent GotOaccount = new Intent(this, Login.class);
        startActivity(GotOaccount);
        overridePendingTransition(0, 0);
        finish();
    }
}
