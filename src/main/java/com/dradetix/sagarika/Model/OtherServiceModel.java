package com.dradetix.sagarika.Model;

/**
 * One service tile of OtherServiceAdapter: its name and icon (a drawable resource id).
 */
public class OtherServiceModel {

    private String history_name;
    private int front_img;

    public OtherServiceModel(String history_name, int front_img) {
        this.history_name = history_name;
        this.front_img = front_img;
    }

    public String getHistory_name() {
        return history_name;
    }

    public int getFront_img() {
        return front_img;
    }
}
