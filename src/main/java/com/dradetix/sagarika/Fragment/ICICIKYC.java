package com.dradetix.sagarika.Fragment;

import android.os.Bundle;

import com.dradetix.sagarika.Config;

/**
 * e-KYC onboarding: the server's onboarding page, told the onboarding status ("onBoardKYC") when
 * Profile passes it, so that a started onboarding resumes.
 */
public class ICICIKYC extends ServicePage {

    @Override
    protected String path() {
        return Config.ICICI_BONBOARD_ICICI;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String onBoardKYC = getArguments().getString("onBoardKYC");
        if (onBoardKYC != null) {
            getArguments().putString("AirUrl", getArguments().getString("AirUrl") + "&onBoardKYC=" + onBoardKYC);
        }
    }
}
