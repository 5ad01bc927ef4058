/*
 * Plain data holder for one city entry in store locator results. It has five public fields that
 * Gson can read and write, each with a getter and setter that reads or assigns the field directly,
 * with no checks or derived values.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import com.google.gson.annotations.Expose;

public class City {

    @Expose
    public CenterPoint centerPoint;

    @Expose
    public String displayName;

    @Expose
    public String name;

    /**
     * Boxed Integer, so the count stays null when absent rather than reading as 0.
     */
    @Expose
    public Integer storeCount;

    @Expose
    public String url;

    public CenterPoint getCenterPoint() {
        return centerPoint;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }

    public Integer getStoreCount() {
        return storeCount;
    }

    public String getUrl() {
        return url;
    }

    public void setCenterPoint(CenterPoint centerPoint) {
        this.centerPoint = centerPoint;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStoreCount(Integer storeCount) {
        this.storeCount = storeCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
