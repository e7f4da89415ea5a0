package com.dradetix.sagarika.Model;

import android.content.Context;

import com.dradetix.sagarika.R;

import java.io.File;

/**
 * Where the receipt adapters write their PDFs.
 */
public class Common {

    /** The app's receipt folder (created when missing), ending with a separator. */
    public static String getAppPath(Context context) {
        File dir = new File(context.getExternalFilesDir(null), context.getString(R.string.app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + File.separator;
    }
}
