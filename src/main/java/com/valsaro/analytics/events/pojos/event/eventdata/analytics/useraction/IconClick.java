/*
 * Click on an icon, which adds an action string and an icon id to the ControlClick fields under
 * the keys action and icon_id.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IconClick extends ControlClick {
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("icon_id")
    @Expose
    private String iconId;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * IconClick does not re-type the inherited ControlClick with* methods. Calling one of those
     * returns a ControlClick, so withAction and withIconId are no longer reachable without a cast.
     */
    public IconClick withAction(String action) {
        this.action = action;
        return this;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public IconClick withIconId(String iconId) {
        this.iconId = iconId;
        return this;
    }
}
