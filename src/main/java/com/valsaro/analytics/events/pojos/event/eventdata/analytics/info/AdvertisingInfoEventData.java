/*
 * Info event wrapping one AdvertisingInfo object. The with-methods inherited from InfoObjectEvent
 * return InfoObjectEvent, so call withAdvertisingInfo first in a chain to keep the
 * AdvertisingInfoEventData type.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisingInfoEventData extends InfoObjectEvent {
    @SerializedName("advertising_info")
    @Expose
    private AdvertisingInfo advertisingInfo;

    public AdvertisingInfo getAdvertisingInfo() {
        return advertisingInfo;
    }

    public void setAdvertisingInfo(AdvertisingInfo advertisingInfo) {
        this.advertisingInfo = advertisingInfo;
    }

    /**
     * Stores the given instance as is, so later edits to it show up in serialization.
     */
    public AdvertisingInfoEventData withAdvertisingInfo(AdvertisingInfo advertisingInfo) {
        this.advertisingInfo = advertisingInfo;
        return this;
    }
}
