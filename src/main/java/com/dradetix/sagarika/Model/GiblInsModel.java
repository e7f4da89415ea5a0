package com.dradetix.sagarika.Model;

/**
 * One GIBL insurance transaction; filled by Gson, so the fields carry the reply's key names.
 */
public class GiblInsModel {

    private String status, date_time, txnid, refno, ptype, pamt, user_name, doc;

    public String getStatus() {
        return status;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getTxnid() {
        return txnid;
    }

    public String getRefno() {
        return refno;
    }

    public String getPtype() {
        return ptype;
    }

    public String getPamt() {
        return pamt;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getDoc() {
        return doc;
    }
}
