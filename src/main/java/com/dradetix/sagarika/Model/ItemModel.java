/*
 * Holds an int image value and a name, both given to the sole constructor and replaceable by
 * setters.
 */
package com.dradetix.sagarika.Model;

public class ItemModel {

   private int item_img;
   private String Item_Name;

    public ItemModel(int item_img, String item_Name) {
        this.item_img = item_img;
        // Field Item_Name and parameter item_Name differ only in case.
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
