package com.dradetix.sagarika.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * A service page of the server in FligthSearch's web view: its Config path with the user id and
 * login token, handed over as the "AirUrl" argument that FligthSearch loads.
 */
public abstract class ServicePage extends FligthSearch {

    /** The page's Config path. */
    protected abstract String path();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString("AirUrl", path() + "?user_id=" + prefs.getString("USER_ID", "")
                + "&logintoken=" + prefs.getString("TokenId", ""));
    }
}
