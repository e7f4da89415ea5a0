package com.dradetix.sagarika.Model;

/**
 * One ledger line of the transaction and commission reports; filled by Gson, so the fields carry the reply's key names.
 */
public class AllTransactionModel {

    private String txnid, narration, debit, credit, balance, time;

    public String getTxnid() {
        return txnid;
    }

    public String getNarration() {
        return narration;
    }

    public String getDebit() {
        return debit;
    }

    public String getCredit() {
        return credit;
    }

    public String getBalance() {
        return balance;
    }

    public String getTime() {
        return time;
    }
}
