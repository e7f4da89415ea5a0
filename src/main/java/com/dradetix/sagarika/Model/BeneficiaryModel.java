/*
 * Mutable holder for one transfer row, filled through its setters, with field names and types
 * matching the transfer data's upper-case keys. Eleven fields are write-only: the two int ids, the
 * three references, the mobile number, nickname, bank address, code, beneficiary status and paid
 * amount. Only the beneficiary name, bank name, account number, IFSC, transfer and charge amounts,
 * date, transaction status and order id can be read back.
 */
package com.dradetix.sagarika.Model;

/**
 * A money transfer of a remitter, as the transfer list of the money-transfer screen shows it.
 */
public class BeneficiaryModel {
    /**
     * The int ids default to 0 until they are set, so an unset id cannot be told apart from an id
     * of zero.
     */
    private int TXN_ID;
    private String EP_REFERENCE_NO;
    private String BANK_REFERENCE_NO;
    private String CUSTOMER_REFERENCE_NO;
    private String BENE_MOBILENO;
    private String BENE_NAME;
    private int BENE_ID;
    private String BENE_NICKNAME;
    private String BENE_BANKNAME;
    private String BANK_ADDRESS;
    private String BANK_ACCOUNTNO;
    private String BANKIFSC_CODE;
    private String BENE_CODE;
    private String BENE_STATUS;
    /**
     * The amounts are doubles, so binary rounding applies: 0.1 + 0.2 gives 0.30000000000000004,
     * and a displayed sum may need formatting. They default to 0.0 when never set.
     */
    private double PAID_AMOUNT;
    private double TRANSFER_AMOUNT;
    private double CHARGE_AMOUNT;
    /**
     * The date and status are kept as the text received, with no parsing, so their format is
     * whatever the setter was given.
     */
    private String TRANSACTION_DATE;
    private String TRANSACTION_STATUS;
    private String ORDER_ID;

    public void setTXN_ID(int TXN_ID) {
        this.TXN_ID = TXN_ID;
    }

    public void setEP_REFERENCE_NO(String EP_REFERENCE_NO) {
        this.EP_REFERENCE_NO = EP_REFERENCE_NO;
    }

    public void setBANK_REFERENCE_NO(String BANK_REFERENCE_NO) {
        this.BANK_REFERENCE_NO = BANK_REFERENCE_NO;
    }

    public void setCUSTOMER_REFERENCE_NO(String CUSTOMER_REFERENCE_NO) {
        this.CUSTOMER_REFERENCE_NO = CUSTOMER_REFERENCE_NO;
    }

    public void setBENE_MOBILENO(String BENE_MOBILENO) {
        this.BENE_MOBILENO = BENE_MOBILENO;
    }

    public String getBENE_NAME() {
        return BENE_NAME;
    }

    public void setBENE_NAME(String BENE_NAME) {
        this.BENE_NAME = BENE_NAME;
    }

    public void setBENE_ID(int BENE_ID) {
        this.BENE_ID = BENE_ID;
    }

    public void setBENE_NICKNAME(String BENE_NICKNAME) {
        this.BENE_NICKNAME = BENE_NICKNAME;
    }

    public String getBENE_BANKNAME() {
        return BENE_BANKNAME;
    }

    public void setBENE_BANKNAME(String BENE_BANKNAME) {
        this.BENE_BANKNAME = BENE_BANKNAME;
    }

    public void setBANK_ADDRESS(String BANK_ADDRESS) {
        this.BANK_ADDRESS = BANK_ADDRESS;
    }

    public String getBANK_ACCOUNTNO() {
        return BANK_ACCOUNTNO;
    }

    public void setBANK_ACCOUNTNO(String BANK_ACCOUNTNO) {
        this.BANK_ACCOUNTNO = BANK_ACCOUNTNO;
    }

    public String getBANKIFSC_CODE() {
        return BANKIFSC_CODE;
    }

    public void setBANKIFSC_CODE(String BANKIFSC_CODE) {
        this.BANKIFSC_CODE = BANKIFSC_CODE;
    }

    public void setBENE_CODE(String BENE_CODE) {
        this.BENE_CODE = BENE_CODE;
    }

    public void setBENE_STATUS(String BENE_STATUS) {
        this.BENE_STATUS = BENE_STATUS;
    }

    public void setPAID_AMOUNT(double PAID_AMOUNT) {
        this.PAID_AMOUNT = PAID_AMOUNT;
    }

    /**
     * Of the three amounts, only transfer and charge have getters; the paid amount can be set but
     * not read back.
     */
    public double getTRANSFER_AMOUNT() {
        return TRANSFER_AMOUNT;
    }

    public void setTRANSFER_AMOUNT(double TRANSFER_AMOUNT) {
        this.TRANSFER_AMOUNT = TRANSFER_AMOUNT;
    }

    public double getCHARGE_AMOUNT() {
        return CHARGE_AMOUNT;
    }

    public void setCHARGE_AMOUNT(double CHARGE_AMOUNT) {
        this.CHARGE_AMOUNT = CHARGE_AMOUNT;
    }

    public String getTRANSACTION_DATE() {
        return TRANSACTION_DATE;
    }

    public void setTRANSACTION_DATE(String TRANSACTION_DATE) {
        this.TRANSACTION_DATE = TRANSACTION_DATE;
    }

    public String getTRANSACTION_STATUS() {
        return TRANSACTION_STATUS;
    }

    public void setTRANSACTION_STATUS(String TRANSACTION_STATUS) {
        this.TRANSACTION_STATUS = TRANSACTION_STATUS;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }
}
