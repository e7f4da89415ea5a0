package com.dradetix.sagarika;

import android.os.Bundle;
import android.widget.EditText;

/**
 * The sign-up form after NewSignUp has verified the number: SignUp with the mobile number filled in
 * from the "Mobile Number" extra.
 */
public class SignupTo extends SignUp {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText mobile_number = findViewById(R.id.mobile_number);
        mobile_number.setText(getIntent().getStringExtra("Mobile Number"));
    }
}
