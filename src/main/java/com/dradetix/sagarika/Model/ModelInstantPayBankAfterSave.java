package com.dradetix.sagarika.Model;

/**
 * A saved instant-payout bank: a saved payout bank with its date; filled by Gson, so the fields
 * carry the reply's key names.
 */
public class ModelInstantPayBankAfterSave extends PayoutSaveBankModel {

    private String date;

    public String getDate() {
        return date;
    }
}
