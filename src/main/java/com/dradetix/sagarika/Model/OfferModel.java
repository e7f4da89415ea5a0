package com.dradetix.sagarika.Model;

/**
 * One operator offer for a number: its description and the amount that fills the recharge form.
 */
public class OfferModel {

    private String desc, rs;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }
}
