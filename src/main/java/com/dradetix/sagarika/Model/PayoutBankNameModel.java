package com.dradetix.sagarika.Model;

/**
 * A bank of the money-transfer bank list: its name and the id sent when a beneficiary is added.
 */
public class PayoutBankNameModel {
    private String bank_name, bank_id;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }
}
