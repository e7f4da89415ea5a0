package com.dradetix.sagarika.Model;

/**
 * One micro-ATM transaction; filled by Gson, so the fields carry the reply's key names.
 */
public class MicroAtmReportModel {

    private String ref, user_name, amount, status, date, txn_type, bank, cardno;

    public String getRef() {
        return ref;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public String getBank() {
        return bank;
    }

    public String getCardno() {
        return cardno;
    }
}
