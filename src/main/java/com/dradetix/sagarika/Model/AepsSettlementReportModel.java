/*
 * Plain holder for one AEPS settlement row. Gson fills it from the reply, and it is read only
 * through getters, with no setters or logic.
 */
package com.dradetix.sagarika.Model;

/**
 * One AEPS settlement; filled by Gson, so the fields carry the reply's key names.
 */
public class AepsSettlementReportModel {

    /**
     * All fields are strings, matched by name to the reply's keys, mixed camel and snake case
     * alike. A key missing from the reply leaves its field null.
     */
    private String txnNo, txnDateTime, settlementType, amount, bank_name, account_holder, account_no, ifsc, branch_name, adminStatus;

    public String getTxnNo() {
        return txnNo;
    }

    public String getTxnDateTime() {
        return txnDateTime;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public String getAmount() {
        return amount;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount_holder() {
        return account_holder;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getAdminStatus() {
        return adminStatus;
    }
}
