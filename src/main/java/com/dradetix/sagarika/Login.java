/*
 * Login screen. A tap on the login button checks that both fields are non-empty, then login posts
 * mobile and password to Config.LOGIN. A "success" reply writes the user id, token, user type,
 * wallet and premium status and name to the "Register Details" preferences, which ReportList and
 * the service pages read back. It then opens MainActivity and finishes itself. Any other status, a
 * missing key or a network error only shows a toast. Two links open SignUp and NewSignUp.
 */
package com.dradetix.sagarika;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. It posts the mobile number and password to LOGIN; on success it stores the session
 * in "Register Details" (the token under both TokenId and LOGIN_CODE, as the screens read either)
 * and opens MainActivity.
 */
public class Login extends AppCompatActivity {
    private EditText mobile_number, password;
    private Button login_btn;
    private TextView signup, new_signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mobile_number = findViewById(R.id.mobile_number);
        password = findViewById(R.id.password);
        login_btn = findViewById(R.id.login_btn);
        signup = findViewById(R.id.signup);
        new_signup = findViewById(R.id.new_signup);

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, and the mobile field is checked first, so with both
                // fields empty only it shows an error.
                if (mobile_number.getText().toString().isEmpty()) {
                    mobile_number.setError("Field is Required");
                } else if (password.getText().toString().isEmpty()) {
                    password.setError("Field is Required");
                } else {
                    login();
                }
            }
        });
        // SignUp and NewSignUp are started on top of this screen, which stays in the back stack
        // beneath them.
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login.this, SignUp.class));
            }
        });
        new_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login.this, NewSignUp.class));
            }
        });
    }

    private void login() {
        AndroidNetworking.post(Config.LOGIN)
                .addBodyParameter("mobile", mobile_number.getText().toString())
                .addBodyParameter("password", password.getText().toString())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Any status other than exactly "success" stops here with the server's
                            // statusMsg, and nothing is stored.
                            if (!response.getString("status").equals("success")) {
                                Toast.makeText(Login.this, response.getString("statusMsg"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Every value is read from the reply before apply. If any key, such as
                            // premium_status, is missing, getString throws, the editor is dropped
                            // unapplied, and the error toast shows the exception text.
                            SharedPreferences.Editor editor = getSharedPreferences("Register Details", MODE_PRIVATE).edit();
                            editor.putString("USER_ID", response.getString("user_id"));
                            editor.putString("TokenId", response.getString("token"));
                            editor.putString("LOGIN_CODE", response.getString("token"));
                            editor.putString("User_Type", response.getString("user_type"));
                            editor.putString("Wallet_Status", response.getString("wallet_status"));
                            // The key PremiumStaus is stored exactly as spelled here, so readers
                            // must use the same spelling.
                            editor.putString("PremiumStaus", response.getString("premium_status"));
                            editor.putString("U_NAME", response.getString("name"));
                            // apply writes to disk in the background but updates the in-memory
                            // preferences at once, so MainActivity, started next, already sees the
                            // values.
                            editor.apply();
                            startActivity(new Intent(Login.this, MainActivity.class));
                            // finish removes Login from the back stack, so Back from MainActivity
                            // does not return to it.
                            finish();
                        } catch (JSONException e) {
                            Toast.makeText(Login.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Connection failures and non-success HTTP replies both arrive here, and
                        // the library's message is shown as it is.
                        Toast.makeText(Login.this, "Error: " + anError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
