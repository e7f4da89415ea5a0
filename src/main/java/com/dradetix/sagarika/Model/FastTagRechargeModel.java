package com.dradetix.sagarika.Model;

/**
 * One operator row of InsuranceOparetorAdapter: its name and logo file name.
 */
public class FastTagRechargeModel {

    private String name, image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
