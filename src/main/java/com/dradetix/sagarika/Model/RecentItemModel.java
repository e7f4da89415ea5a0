package com.dradetix.sagarika.Model;

/**
 * One recharge or bill payment of the recent and history lists; filled by Gson, so the fields carry the reply's key names.
 */
public class RecentItemModel {

    private String txnid, operator, mobile, amount, status, time;

    public String getTxnid() {
        return txnid;
    }

    public String getOperator() {
        return operator;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
