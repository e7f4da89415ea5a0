package com.dradetix.sagarika.Model;

/**
 * A saved payout bank; filled by Gson, so the fields carry the reply's key names.
 */
public class PayoutSaveBankModel {

    private String bene_id, bank, account_no, ifsc, holder_name, status;

    public String getBene_id() {
        return bene_id;
    }

    public String getBank() {
        return bank;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public String getStatus() {
        return status;
    }
}
