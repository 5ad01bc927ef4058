/*
 * Click on a switch control, which adds a state string under the state key to the ControlClick
 * fields.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SwitchClick extends ControlClick {
    @SerializedName("state")
    @Expose
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns SwitchClick. The inherited ControlClick with* methods are not re-typed here, so they
     * still return ControlClick.
     */
    public SwitchClick withState(String state) {
        this.state = state;
        return this;
    }
}
