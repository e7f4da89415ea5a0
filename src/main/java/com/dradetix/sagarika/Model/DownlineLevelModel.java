package com.dradetix.sagarika.Model;

/**
 * One downline member; filled by Gson, so the fields carry the reply's key names.
 */
public class DownlineLevelModel {

    private String user_id, name, firm_name, mobile, user_type, upline_id, balance;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUpline_id() {
        return upline_id;
    }

    public String getBalance() {
        return balance;
    }
}
