/*
 * Base for click events on a control, adding a control name and an element location to UserAction.
 * AlertClick, IconClick and SwitchClick extend it.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControlClick extends UserAction {
    @SerializedName("control_name")
    @Expose
    private String controlName;
    @SerializedName("element_location")
    @Expose
    private String elementLocation;

    public String getControlName() {
        return controlName;
    }

    public void setControlName(String controlName) {
        this.controlName = controlName;
    }

    /**
     * Returns this typed as ControlClick, so subclasses override it to keep their own type in
     * chains, as AlertClick does.
     */
    public ControlClick withControlName(String controlName) {
        this.controlName = controlName;
        return this;
    }

    public String getElementLocation() {
        return elementLocation;
    }

    public void setElementLocation(String elementLocation) {
        this.elementLocation = elementLocation;
    }

    public ControlClick withElementLocation(String elementLocation) {
        this.elementLocation = elementLocation;
        return this;
    }
}
