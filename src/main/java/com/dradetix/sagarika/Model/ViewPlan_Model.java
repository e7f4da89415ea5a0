/*
 * A mutable holder whose setters store each string unchanged; price and validity stay text, so
 * comparing or summing plans means parsing them first, and a field never set reads as null.
 */
package com.dradetix.sagarika.Model;

/**
 * One recharge plan of a category: type, price, description, validity and last update.
 */
public class ViewPlan_Model {

    private String type, rs, desc, validity, last_update;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * Kept as text; nothing here parses it as a date.
     */
    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }
}
