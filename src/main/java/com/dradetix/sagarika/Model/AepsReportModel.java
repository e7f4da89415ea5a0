/*
 * Plain holder for one AEPS report row. Gson fills it from the reply, and it is read through its
 * getters; it has no setters and no logic.
 */
package com.dradetix.sagarika.Model;

/**
 * One AEPS transaction of the AEPS report; filled by Gson, so the fields carry the reply's key names.
 */
public class AepsReportModel {

    /**
     * Every value is a string as the reply sends it, amount and date included. Gson matches keys
     * to these field names by reflection, so renaming a field breaks the mapping, and an absent
     * key leaves its field null.
     */
    private String status, mobile, aadhar, ref, bank, amount, type, ackno, res_msg, user_id, user_name, user_mobile, firm_name, api, date;

    public String getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAadhar() {
        return aadhar;
    }

    public String getRef() {
        return ref;
    }

    public String getBank() {
        return bank;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getAckno() {
        return ackno;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public String getApi() {
        return api;
    }

    public String getDate() {
        return date;
    }
}
