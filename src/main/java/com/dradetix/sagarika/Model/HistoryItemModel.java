/*
 * Pairs a history label with an int image value, both fixed by the sole constructor and
 * replaceable later through setters.
 */
package com.dradetix.sagarika.Model;

public class HistoryItemModel {

    private String history_name;
    private int front_img;

    /**
     * With no no-arg constructor, every instance starts with both values supplied.
     */
    public HistoryItemModel(String history_name, int front_img) {
        this.history_name = history_name;
        this.front_img = front_img;
    }

    public String getHistory_name() {
        return history_name;
    }

    public void setHistory_name(String history_name) {
        this.history_name = history_name;
    }

    public int getFront_img() {
        return front_img;
    }

    public void setFront_img(int front_img) {
        this.front_img = front_img;
    }
}
