/*
 * Pairs an int image value with a name, both set by the sole constructor.
 */
package com.dradetix.sagarika.Model;

public class ItemFinancialModel {

    private  int item_img;
    private String Item_Name;

    public ItemFinancialModel(int item_img, String item_Name) {
        this.item_img = item_img;
        // Parameter item_Name and field Item_Name differ only in case, so this assignment writes
        // the field.
        Item_Name = item_Name;
    }

    public int getItem_img() {
        return item_img;
    }

    public void setItem_img(int item_img) {
        this.item_img = item_img;
    }

    public String getItem_Name() {
        return Item_Name;
    }

    public void setItem_Name(String item_Name) {
        Item_Name = item_Name;
    }

}
