/*
 * Holds the screen width and height as two Double values and is nested inside DeviceInfo under
 * screen_resolution.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScreenResolution {
    /**
     * Both values are boxed and unvalidated, so either may be null, zero or negative. This class
     * does not fix a unit for them.
     */
    @SerializedName("width")
    @Expose
    private Double width;
    @SerializedName("height")
    @Expose
    private Double height;

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public ScreenResolution withWidth(Double width) {
        this.width = width;
        return this;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public ScreenResolution withHeight(Double height) {
        this.height = height;
        return this;
    }
}
