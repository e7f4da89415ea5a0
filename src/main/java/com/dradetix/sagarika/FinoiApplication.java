/*
 * Runs the inherited application startup first, then passes this instance to FinoApplication.init.
 */
package com.dradetix.sagarika;

import com.finopaytech.finosdk.helpers.FinoApplication;

public class FinoiApplication extends MyApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        FinoApplication.init(this);
    }
}
