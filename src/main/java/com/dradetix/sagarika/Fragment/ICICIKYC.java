package com.dradetix.sagarika.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dradetix.sagarika.Config;

/**
 * e-KYC onboarding: the server's onboarding page in FligthSearch's web view, told the onboarding
 * status ("onBoardKYC") when Profile passes it, so that a started onboarding resumes.
 */
public class ICICIKYC extends FligthSearch {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        String url = Config.ICICI_BONBOARD_ICICI + "?user_id=" + prefs.getString("USER_ID", "")
                + "&logintoken=" + prefs.getString("TokenId", "");
        String onBoardKYC = getArguments().getString("onBoardKYC");
        if (onBoardKYC != null) {
            url += "&onBoardKYC=" + onBoardKYC;
        }
        getArguments().putString("AirUrl", url);
    }
}
