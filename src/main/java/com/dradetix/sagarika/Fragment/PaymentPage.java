package com.dradetix.sagarika.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

/**
 * A payment page: UPIWEBVIEW on the page's path, with the stored user id and token.
 */
public abstract class PaymentPage extends UPIWEBVIEW {

    /** The page's path. */
    abstract String pageUrl();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        Bundle bundle = new Bundle();
        bundle.putString("url_value", Uri.parse(pageUrl()).buildUpon()
                .appendQueryParameter("user_id", prefs_register.getString("USER_ID", ""))
                .appendQueryParameter("logintoken", prefs_register.getString("TokenId", ""))
                .build().toString());
        setArguments(bundle);
        super.onCreate(savedInstanceState);
    }
}
