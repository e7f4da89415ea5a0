package com.dradetix.sagarika.Model;

/**
 * One FASTag or insurance operator: its name and logo file.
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
