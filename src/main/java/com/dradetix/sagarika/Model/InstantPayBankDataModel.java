/*
 * Holds one bank's record in nineteen String fields, each with a plain getter and setter and no
 * validation. The fields are identifiers and IFSC values, an enabled flag and a failure rate for
 * each of RTGS, NEFT, IMPS and UPI, and seven further values. The implicit no-arg constructor
 * leaves all of them null until set.
 */
package com.dradetix.sagarika.Model;

/**
 * equals and hashCode are Object's, so two instances with the same bankId are still distinct in a
 * HashSet or as HashMap keys.
 */
public class InstantPayBankDataModel {

    private String bankId,name,ifscGlobal,ifscAlias;
    /**
     * The flags are text rather than boolean, and nothing here interprets them.
     * Boolean.parseBoolean, for example, returns true only for "true" in any letter case, and
     * false for every other string, including null.
     */
    private String rtgsEnabled,rtgsFailureRate,neftEnabled,neftFailureRate,impsEnabled,impsFailureRate,upiEnabled,upiFailureRate;
    /**
     * These seven values are set and read independently of the route flags above; nothing here
     * ties a card value to a route flag.
     */
    private String visaDirectCredit,visaDirectDebit,mastercardSendCredit,mastercardSendDebit;
    private String creditCardUpi,creditCardImps,creditCardNeft;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIfscGlobal() {
        return ifscGlobal;
    }

    public void setIfscGlobal(String ifscGlobal) {
        this.ifscGlobal = ifscGlobal;
    }

    /**
     * Nothing links ifscGlobal and ifscAlias, so either may be set while the other stays null.
     */
    public String getIfscAlias() {
        return ifscAlias;
    }

    public void setIfscAlias(String ifscAlias) {
        this.ifscAlias = ifscAlias;
    }

    public String getRtgsEnabled() {
        return rtgsEnabled;
    }

    public void setRtgsEnabled(String rtgsEnabled) {
        this.rtgsEnabled = rtgsEnabled;
    }

    /**
     * Failure rates are text, and string comparison goes character by character, so "9.5" compares
     * greater than "10.2"; parse them as numbers before any numeric comparison.
     */
    public String getRtgsFailureRate() {
        return rtgsFailureRate;
    }

    public void setRtgsFailureRate(String rtgsFailureRate) {
        this.rtgsFailureRate = rtgsFailureRate;
    }

    public String getNeftEnabled() {
        return neftEnabled;
    }

    public void setNeftEnabled(String neftEnabled) {
        this.neftEnabled = neftEnabled;
    }

    public String getNeftFailureRate() {
        return neftFailureRate;
    }

    public void setNeftFailureRate(String neftFailureRate) {
        this.neftFailureRate = neftFailureRate;
    }

    public String getImpsEnabled() {
        return impsEnabled;
    }

    public void setImpsEnabled(String impsEnabled) {
        this.impsEnabled = impsEnabled;
    }

    public String getImpsFailureRate() {
        return impsFailureRate;
    }

    public void setImpsFailureRate(String impsFailureRate) {
        this.impsFailureRate = impsFailureRate;
    }

    public String getUpiEnabled() {
        return upiEnabled;
    }

    public void setUpiEnabled(String upiEnabled) {
        this.upiEnabled = upiEnabled;
    }

    public String getUpiFailureRate() {
        return upiFailureRate;
    }

    public void setUpiFailureRate(String upiFailureRate) {
        this.upiFailureRate = upiFailureRate;
    }

    public String getVisaDirectCredit() {
        return visaDirectCredit;
    }

    public void setVisaDirectCredit(String visaDirectCredit) {
        this.visaDirectCredit = visaDirectCredit;
    }

    public String getVisaDirectDebit() {
        return visaDirectDebit;
    }

    public void setVisaDirectDebit(String visaDirectDebit) {
        this.visaDirectDebit = visaDirectDebit;
    }

    public String getMastercardSendCredit() {
        return mastercardSendCredit;
    }

    public void setMastercardSendCredit(String mastercardSendCredit) {
        this.mastercardSendCredit = mastercardSendCredit;
    }

    public String getMastercardSendDebit() {
        return mastercardSendDebit;
    }

    public void setMastercardSendDebit(String mastercardSendDebit) {
        this.mastercardSendDebit = mastercardSendDebit;
    }

    public String getCreditCardUpi() {
        return creditCardUpi;
    }

    public void setCreditCardUpi(String creditCardUpi) {
        this.creditCardUpi = creditCardUpi;
    }

    public String getCreditCardImps() {
        return creditCardImps;
    }

    public void setCreditCardImps(String creditCardImps) {
        this.creditCardImps = creditCardImps;
    }

    public String getCreditCardNeft() {
        return creditCardNeft;
    }

    public void setCreditCardNeft(String creditCardNeft) {
        this.creditCardNeft = creditCardNeft;
    }

}
