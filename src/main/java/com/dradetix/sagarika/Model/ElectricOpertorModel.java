/*
 * Holds one operator record in thirty-three String fields, each read and written through a plain
 * getter and setter pair with no validation, conversion or side effect. The class declares no
 * constructor, so the implicit no-arg constructor leaves every field null. Callers fill the fields
 * by calling setters one at a time, in any order. No setter touches another field, so a partly
 * filled object is a normal state and any getter may return null.
 */
package com.dradetix.sagarika.Model;

/**
 * Equality and hashing are inherited from Object, so two instances holding the same id are still
 * unequal and count as separate entries in a HashSet or separate keys in a HashMap.
 */
public class ElectricOpertorModel {

    /**
     * Every field is declared in this one statement as a String, including those whose names
     * suggest numbers, times or patterns. Nothing here parses them, so a caller that needs a
     * number or a compiled pattern must convert the text itself and handle null or malformed
     * values at that point.
     */
    private String id,operator_id,InCode,operator_name,service,category,APICode,viewbill,bbps_enabled,cn,regex,display_name,
            ad1_d_name,ad1_name,ad1_regex,ad2_d_name,ad2_name,ad2_regex,ad3_d_name,ad3_name,ad3_regex,h_param,h_value,mode,message,
            status,update_by,update_dttm,payment_API,APISwitching,order_by,logo,typ;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getInCode() {
        return InCode;
    }

    public void setInCode(String inCode) {
        // The parameter is inCode while the field is InCode; Java names are case-sensitive, so
        // this bare assignment writes the field without needing this.
        InCode = inCode;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAPICode() {
        return APICode;
    }

    public void setAPICode(String APICode) {
        this.APICode = APICode;
    }

    public String getViewbill() {
        return viewbill;
    }

    public void setViewbill(String viewbill) {
        this.viewbill = viewbill;
    }

    public String getBbps_enabled() {
        return bbps_enabled;
    }

    public void setBbps_enabled(String bbps_enabled) {
        this.bbps_enabled = bbps_enabled;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getRegex() {
        return regex;
    }

    /**
     * The pattern is stored as plain text and never compiled or checked here. An invalid
     * expression is therefore accepted, and fails only when passed to Pattern.compile, which
     * throws PatternSyntaxException.
     */
    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    /**
     * The ad1, ad2 and ad3 groups each carry the same three fields, with d_name, name and regex
     * suffixes. The groups are independent, so setting one group leaves the other two null unless
     * they are set too.
     */
    public String getAd1_d_name() {
        return ad1_d_name;
    }

    public void setAd1_d_name(String ad1_d_name) {
        this.ad1_d_name = ad1_d_name;
    }

    public String getAd1_name() {
        return ad1_name;
    }

    public void setAd1_name(String ad1_name) {
        this.ad1_name = ad1_name;
    }

    public String getAd1_regex() {
        return ad1_regex;
    }

    public void setAd1_regex(String ad1_regex) {
        this.ad1_regex = ad1_regex;
    }

    public String getAd2_d_name() {
        return ad2_d_name;
    }

    public void setAd2_d_name(String ad2_d_name) {
        this.ad2_d_name = ad2_d_name;
    }

    public String getAd2_name() {
        return ad2_name;
    }

    public void setAd2_name(String ad2_name) {
        this.ad2_name = ad2_name;
    }

    public String getAd2_regex() {
        return ad2_regex;
    }

    public void setAd2_regex(String ad2_regex) {
        this.ad2_regex = ad2_regex;
    }

    public String getAd3_d_name() {
        return ad3_d_name;
    }

    public void setAd3_d_name(String ad3_d_name) {
        this.ad3_d_name = ad3_d_name;
    }

    public String getAd3_name() {
        return ad3_name;
    }

    public void setAd3_name(String ad3_name) {
        this.ad3_name = ad3_name;
    }

    public String getAd3_regex() {
        return ad3_regex;
    }

    public void setAd3_regex(String ad3_regex) {
        this.ad3_regex = ad3_regex;
    }

    public String getH_param() {
        return h_param;
    }

    public void setH_param(String h_param) {
        this.h_param = h_param;
    }

    public String getH_value() {
        return h_value;
    }

    public void setH_value(String h_value) {
        this.h_value = h_value;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdate_by() {
        return update_by;
    }

    public void setUpdate_by(String update_by) {
        this.update_by = update_by;
    }

    public String getUpdate_dttm() {
        return update_dttm;
    }

    public void setUpdate_dttm(String update_dttm) {
        this.update_dttm = update_dttm;
    }

    public String getPayment_API() {
        return payment_API;
    }

    public void setPayment_API(String payment_API) {
        this.payment_API = payment_API;
    }

    public String getAPISwitching() {
        return APISwitching;
    }

    public void setAPISwitching(String APISwitching) {
        this.APISwitching = APISwitching;
    }

    public String getOrder_by() {
        return order_by;
    }

    /**
     * order_by is text, so compared as strings "10" sorts before "9"; parse it to an integer first
     * wherever a numeric order is needed.
     */
    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

}
