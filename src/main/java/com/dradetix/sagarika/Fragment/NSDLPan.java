package com.dradetix.sagarika.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dradetix.sagarika.Config;

/**
 * NSDL PAN application: the server's page in FligthSearch's web view.
 */
public class NSDLPan extends FligthSearch {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString("AirUrl", Config.NSDL_PAN_FORM_URL + "?user_id=" + prefs.getString("USER_ID", "")
                + "&logintoken=" + prefs.getString("TokenId", ""));
    }
}
