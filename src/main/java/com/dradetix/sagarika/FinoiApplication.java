package com.dradetix.sagarika;

import android.app.Application;

import com.finopaytech.finosdk.helpers.FinoApplication;

/**
 * Initialises the Fino SDK once per process, before any activity starts.
 */
public class FinoiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        FinoApplication.init(this);
    }
}
