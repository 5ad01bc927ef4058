/*
 * User action for picking an item from a menu, carrying the item name and the menu name as strings
 * under item_name and menu_name.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuSelection extends UserAction {
    @SerializedName("item_name")
    @Expose
    private String itemName;
    @SerializedName("menu_name")
    @Expose
    private String menuName;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Returns this, so both names can be set in one chain, e.g. new
     * MenuSelection().withMenuName(m).withItemName(i).
     */
    public MenuSelection withItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public MenuSelection withMenuName(String menuName) {
        this.menuName = menuName;
        return this;
    }
}
