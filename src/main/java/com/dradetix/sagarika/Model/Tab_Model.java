package com.dradetix.sagarika.Model;

/**
 * A plan category shown as a tab; its title is also the category's key in the plan reply.
 */
public class Tab_Model {

    private String tabTitle;

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }
}
