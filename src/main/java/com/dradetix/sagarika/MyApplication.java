/*
 * Sets up process-wide state when the app starts and exposes it through public static fields that
 * other classes read directly. Android calls onCreate once per process before any activity, so the
 * preference handles, editors and the shared pop-in animation are ready by the time screens use
 * them. It also holds server base paths, local folder names and two validation regexes as
 * constants. It keeps a static reference to itself for getInstance.
 */
package com.dradetix.sagarika;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

public class MyApplication extends Application {

    /**
     * Set in onCreate; stays null until the framework has created the Application, so getInstance
     * returns null if called before that.
     */
    public static MyApplication instance;

    /**
     * Base address for API calls; it and the four media paths below are not final, so any class
     * can reassign them at runtime.
     */
    public static String BASE_URL = "https://www.service-portal.example/web/api/v1/";
    public static String DOC_PATH = "https://www.service-portal.example/web/public/images/auditdocs/";
    public static String SIGNATURE_PATH = "https://www.service-portal.example/web/public/images/signature/";
    public static String ANSWERFILE_PATH = "https://www.service-portal.example/web/public/media/";
    public static String Profile_image_path = "https://www.service-portal.example/web/";

    public static final String IMAGE_DIRECTORY = "/fastWorlds_Photo";
    public static final String TABLE_DIRECTORY = "/Auditx7_Table";

    public static final String TABLE_DIRECTORY_BACKUP = "/Auditx7_TABLE_BACKUP";

    /**
     * One animation object shared by every caller; it is built in onCreate, so it is null until
     * then.
     */
    public static ScaleAnimation scale;

    /**
     * Needs at least one digit, one lowercase letter, one uppercase letter and one of @ # $ %,
     * with 6 to 16 characters; the pattern has no anchors, so the length limit holds only with a
     * whole-string match such as Matcher.matches(). For example Abc1@x passes, while abc1@x fails
     * for lack of an uppercase letter.
     */
    public static final String PASSWORD_PATTERN = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{6,16})";
    public static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    public static int set_home_fragment = 0;



    public static String pending = "";
    public static String perform = "";
    public static String past = "";

    /**
     * Each editor is paired with the preference file of the same suffix and is created once in
     * onCreate; the user phone pair uses the file named phone.
     */
    public static SharedPreferences.Editor editor_user_id, editor_user_email, editor_user_phone;
    public static SharedPreferences.Editor editor_user_name, editor_user_first_name, editor_user_last_name;
    public static SharedPreferences sharedPreferences_user_id, sharedPreferences_user_name;
    public static SharedPreferences sharedPreferences_user_email, sharedPreferences_user_phone;
    public static SharedPreferences sharedPreferences_user_first_name, sharedPreferences_user_last_name;



    public static SharedPreferences share_notification;
    public static SharedPreferences.Editor editor_notification;

    public static SharedPreferences sharedPreferences_lang;
    public static SharedPreferences.Editor editor_lang;

    /**
     * Paired by position with the files below: editor_login_user_id writes to the file behind
     * sharedPreferences_previous_login_user_id, and so on for each suffix.
     */
    public static SharedPreferences.Editor editor_login_user_id, editor_login_user_email, editor_login_user_password;
    public static SharedPreferences.Editor editor_login_user_name, editor_login_user_mobile, editor_login_user_role, editor_login_user_company_id, editor_login_user_image;
    public static SharedPreferences sharedPreferences_previous_login_user_id, sharedPreferences_previous_login_user_email, sharedPreferences_previous_login_user_password;
    public static SharedPreferences sharedPreferences_previous_login_user_name, sharedPreferences_previous_login_user_mobile, sharedPreferences_previous_login_user_role, sharedPreferences_previous_login_user_company_id, sharedPreferences_previous_login_user_image;



    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Puts the home-screen selector back to 0 at each process start, before any activity reads
        // it.
        set_home_fragment = 0;

        // Each value lives in its own private preference file. One editor per
        // file is created here and shared. Edits through it are not visible to readers until
        // commit() or apply() is called.
        sharedPreferences_user_id = getSharedPreferences("user_id", MODE_PRIVATE);
        editor_user_id = sharedPreferences_user_id.edit();
        sharedPreferences_user_name = getSharedPreferences("user_name", MODE_PRIVATE);
        editor_user_name = sharedPreferences_user_name.edit();
        sharedPreferences_user_email = getSharedPreferences("user_email", MODE_PRIVATE);
        editor_user_email = sharedPreferences_user_email.edit();
        sharedPreferences_user_first_name = getSharedPreferences("user_first_name", MODE_PRIVATE);
        editor_user_first_name = sharedPreferences_user_first_name.edit();
        sharedPreferences_user_last_name = getSharedPreferences("user_last_name", MODE_PRIVATE);
        editor_user_last_name = sharedPreferences_user_last_name.edit();
        sharedPreferences_user_phone = getSharedPreferences("phone", MODE_PRIVATE);
        editor_user_phone = sharedPreferences_user_phone.edit();

        share_notification = getSharedPreferences("notification", MODE_PRIVATE);
        editor_notification = share_notification.edit();

        sharedPreferences_lang = getSharedPreferences("language", MODE_PRIVATE);
        editor_lang = sharedPreferences_lang.edit();

        sharedPreferences_previous_login_user_id = getSharedPreferences("previous_login_user_id", MODE_PRIVATE);
        editor_login_user_id = sharedPreferences_previous_login_user_id.edit();
        sharedPreferences_previous_login_user_email = getSharedPreferences("previous_login_user_email", MODE_PRIVATE);
        editor_login_user_email = sharedPreferences_previous_login_user_email.edit();
        sharedPreferences_previous_login_user_password = getSharedPreferences("previous_login_user_password", MODE_PRIVATE);
        editor_login_user_password = sharedPreferences_previous_login_user_password.edit();
        sharedPreferences_previous_login_user_name = getSharedPreferences("previous_login_user_name", MODE_PRIVATE);
        editor_login_user_name = sharedPreferences_previous_login_user_name.edit();
        sharedPreferences_previous_login_user_mobile = getSharedPreferences("previous_login_user_mobile", MODE_PRIVATE);
        editor_login_user_mobile = sharedPreferences_previous_login_user_mobile.edit();
        sharedPreferences_previous_login_user_role = getSharedPreferences("previous_login_user_role", MODE_PRIVATE);
        editor_login_user_role = sharedPreferences_previous_login_user_role.edit();
        sharedPreferences_previous_login_user_company_id = getSharedPreferences("previous_login_user_company_id", MODE_PRIVATE);
        editor_login_user_company_id = sharedPreferences_previous_login_user_company_id.edit();
        sharedPreferences_previous_login_user_image = getSharedPreferences("previous_login_user_image", MODE_PRIVATE);
        editor_login_user_image = sharedPreferences_previous_login_user_image.edit();


        // Scales from 0 to full size on both axes, pivoting on the view's centre (0.5 of its own
        // width and height); the overshoot interpolator carries it slightly past full size before
        // settling back, over 300 ms.
        scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setInterpolator(new OvershootInterpolator());

    }

    /**
     * Only delegates to the superclass, so behaviour is the same as without the override.
     */
    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    /**
     * Returns the object stored in onCreate; there is one per process because Android creates the
     * Application once.
     */
    public static MyApplication getInstance() {
        return instance;
    }

}
