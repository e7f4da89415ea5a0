/*
 * Holds a user's profile, identity numbers, balances and plan as strings behind getters only, so a
 * parsed row is read but never changed; a key missing from the reply leaves its field null.
 */
package com.dradetix.sagarika.Model;

/**
 * One downline user.
 */
public class ViewUserModel {

    private String firm_name, name, mobile, email_id, address, pincode, aadhar_no, pan_no, city, dob, gender, user_recharge_balance, user_balance, plan;

    public String getFirm_name() {
        return firm_name;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getAddress() {
        return address;
    }

    public String getPincode() {
        return pincode;
    }

    public String getAadhar_no() {
        return aadhar_no;
    }

    public String getPan_no() {
        return pan_no;
    }

    public String getCity() {
        return city;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Two separate balances are kept, this one and user_balance; neither is parsed, so arithmetic
     * on them needs conversion first.
     */
    public String getUser_recharge_balance() {
        return user_recharge_balance;
    }

    public String getUser_balance() {
        return user_balance;
    }

    public String getPlan() {
        return plan;
    }
}
