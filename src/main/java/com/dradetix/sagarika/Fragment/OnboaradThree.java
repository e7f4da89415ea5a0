package com.dradetix.sagarika.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dradetix.sagarika.Config;

/**
 * AEPS onboarding (step three): the server's onboarding page in FligthSearch's web view.
 */
public class OnboaradThree extends FligthSearch {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString("AirUrl", Config.AEPS_ONBOARD_THREE + "?user_id=" + prefs.getString("USER_ID", "")
                + "&logintoken=" + prefs.getString("TokenId", ""));
    }
}
