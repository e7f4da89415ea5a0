package com.dradetix.sagarika.Model;

/**
 * One fund transfer to a downline member; filled by Gson, so the fields carry the reply's key names.
 */
public class DownlineFundTransferModel {

    private String txnid, name, mobile, txnAmount, balance, time;

    public String getTxnid() {
        return txnid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getBalance() {
        return balance;
    }

    public String getTime() {
        return time;
    }
}
