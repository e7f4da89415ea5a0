/*
 * Plain holder for one fund request row. Gson fills it, and it exposes the values only through
 * getters.
 */
package com.dradetix.sagarika.Model;

/**
 * One fund (add balance) request; filled by Gson, so the fields carry the reply's key names.
 */
public class BankFundRequestModel {

    /**
     * Fields are strings named after the reply's keys, so Gson fills them by name. The amount and
     * deposit date stay as text, and an absent key leaves null.
     */
    private String status, user_name, user_mobile, acno, ac_holder, payment_mode, receipt_no, amount, deposit_date, firm_name;

    public String getStatus() {
        return status;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getAcno() {
        return acno;
    }

    public String getAc_holder() {
        return ac_holder;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getReceipt_no() {
        return receipt_no;
    }

    public String getAmount() {
        return amount;
    }

    public String getDeposit_date() {
        return deposit_date;
    }

    public String getFirm_name() {
        return firm_name;
    }
}
