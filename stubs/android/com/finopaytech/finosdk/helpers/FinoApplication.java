// Stand-in for the Fino payments device SDK (not served by a registry, and it drives a device):
// a plain init that lets FinoiApplication start.
package com.finopaytech.finosdk.helpers;

import android.app.Application;

public class FinoApplication {

    public static void init(Application application) {
    }
}
