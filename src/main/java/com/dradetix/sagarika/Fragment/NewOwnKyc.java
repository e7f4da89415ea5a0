package com.dradetix.sagarika.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dradetix.sagarika.Config;

/**
 * Manual KYC: the server's KYC page in FligthSearch's web view.
 */
public class NewOwnKyc extends FligthSearch {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString("AirUrl", Config.MANUAL_KYC + "?user_id=" + prefs.getString("USER_ID", "")
                + "&logintoken=" + prefs.getString("TokenId", ""));
    }
}
