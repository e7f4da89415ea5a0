/*
 * Holds one transfer's values as strings behind getters only, so once parsed a row can be read but
 * not changed; amounts, fee, tax and date stay as the reply's text and are never parsed here.
 */
package com.dradetix.sagarika.Model;

/**
 * One money transfer of the DMT report; filled by Gson, so the fields carry the reply's key names.
 */
public class NewDMTModel {

    /**
     * Gson matches these names to reply keys exactly; a key the reply leaves out leaves its field
     * null.
     */
    private String refid, account_no, ifsc, mobile, txntype, amount, tax_amount, amount_with_fee, gst, status, astatus, user_mobile, res_msg, date;

    public String getRefid() {
        return refid;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTxntype() {
        return txntype;
    }

    public String getAmount() {
        return amount;
    }

    public String getTax_amount() {
        return tax_amount;
    }

    public String getAmount_with_fee() {
        return amount_with_fee;
    }

    public String getGst() {
        return gst;
    }

    public String getStatus() {
        return status;
    }

    public String getAstatus() {
        return astatus;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public String getDate() {
        return date;
    }
}
