/*
 * Holds one transaction report row in seventeen String fields, each behind a plain getter and
 * setter, with the implicit no-arg constructor leaving all of them null until set. Eleven of the
 * field names also appear in GooglePlayReportModel. The classes share no supertype, though, so
 * copying between them means calling each getter and setter pair.
 */
package com.dradetix.sagarika.Model;

public class MinistatementreportModel {

    /**
     * Request and response values such as reqOP, RESP_CODE and RESP_MSG are neither checked nor
     * converted, so a response code is only whatever text was set. Compare it with equals, since
     * == compares references.
     */
    private String reqOP,reqAID,txnAmount,reqAadharNumber,txnDateTime,txnType,RESP_CODE,RESP_MSG;
    private String txnNo,source,userName,MobileNo,comm,amount,walletP,afterwallet,adminStatus;

    public String getTxnNo() {
        return txnNo;
    }

    public void setTxnNo(String txnNo) {
        this.txnNo = txnNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getWalletP() {
        return walletP;
    }

    public void setWalletP(String walletP) {
        this.walletP = walletP;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Writes only amount; txnAmount is a separate field and keeps its own value.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public String getAfterwallet() {
        return afterwallet;
    }

    public void setAfterwallet(String afterwallet) {
        this.afterwallet = afterwallet;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public String getTxnDateTime() {
        return txnDateTime;
    }

    public void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public String getReqOP() {
        return reqOP;
    }

    public void setReqOP(String reqOP) {
        this.reqOP = reqOP;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public String getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(String adminStatus) {
        this.adminStatus = adminStatus;
    }

    public String getRESP_CODE() {
        return RESP_CODE;
    }

    public void setRESP_CODE(String RESP_CODE) {
        this.RESP_CODE = RESP_CODE;
    }

    public String getRESP_MSG() {
        return RESP_MSG;
    }

    public void setRESP_MSG(String RESP_MSG) {
        this.RESP_MSG = RESP_MSG;
    }

    public String getReqAID() {
        return reqAID;
    }

    public void setReqAID(String reqAID) {
        this.reqAID = reqAID;
    }

    public String getReqAadharNumber() {
        return reqAadharNumber;
    }

    /**
     * The number is stored and returned exactly as given, with no masking, trimming or format
     * check.
     */
    public void setReqAadharNumber(String reqAadharNumber) {
        this.reqAadharNumber = reqAadharNumber;
    }

}
