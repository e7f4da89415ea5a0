/*
 * Only shows the activity_rozerpay_gateway layout; onCreate does no other setup and holds no
 * state.
 */
package com.dradetix.sagarika;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RozerpayGateway extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rozerpay_gateway);
    }
}
