package com.dradetix.sagarika.Model;

/**
 * One mobile operator: its name and logo file.
 */
public class MobileOparatorModel {

    private String operator_name, logo;

    public String getOperator_name() {
        return operator_name;
    }

    public String getLogo() {
        return logo;
    }
}
