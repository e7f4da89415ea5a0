package com.dradetix.sagarika;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * The sign-up form after NewSignUp has verified the number: SignUp with the mobile number filled in
 * from the "Mobile Number" extra. Retailer is chosen first, since choosing the placeholder would
 * clear the number.
 */
public class SignupTo extends SignUp {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spinner spnUserType = findViewById(R.id.spnUserType);
        spnUserType.setSelection(1, false);
        EditText mobile_number = findViewById(R.id.mobile_number);
        mobile_number.setText(getIntent().getStringExtra("Mobile Number"));
    }
}
