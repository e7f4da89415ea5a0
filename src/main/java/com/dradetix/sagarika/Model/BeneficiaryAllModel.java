/*
 * Mutable holder for one beneficiary, with a setter for each field, so either code or a JSON
 * mapper can fill it.
 */
package com.dradetix.sagarika.Model;

/**
 * A beneficiary of a money-transfer remitter; verified is "1" when the account may receive money.
 */
public class BeneficiaryAllModel {
    /**
     * bankid has a setter but no getter, so it can be stored but cannot be read back through this
     * class. All other fields have both a getter and a setter.
     */
    private String bene_id, bankid, name, bankname, accno, ifsc, verified;

    public String getBene_id() {
        return bene_id;
    }

    public void setBene_id(String bene_id) {
        this.bene_id = bene_id;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getAccno() {
        return accno;
    }

    public void setAccno(String accno) {
        this.accno = accno;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }
}
