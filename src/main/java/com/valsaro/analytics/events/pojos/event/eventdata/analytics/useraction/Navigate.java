/*
 * User action recording a navigation. Its one string field is serialized under the destination key
 * and set by a setter or by the chainable withDestination.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Navigate extends UserAction {
    @SerializedName("destination")
    @Expose
    private String destination;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public Navigate withDestination(String destination) {
        this.destination = destination;
        return this;
    }
}
