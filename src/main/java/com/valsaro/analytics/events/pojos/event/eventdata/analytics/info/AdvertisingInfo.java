/*
 * Holds a single advertising opt-out flag and is nested in AdvertisingInfoEventData under the key
 * advertising_info.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisingInfo {
    /**
     * The field is a boxed Boolean, so null means the flag was never set, which differs from an
     * explicit false.
     */
    @SerializedName("advertising_opt_out")
    @Expose
    private Boolean advertisingOptOut;

    public Boolean getAdvertisingOptOut() {
        return advertisingOptOut;
    }

    public void setAdvertisingOptOut(Boolean advertisingOptOut) {
        this.advertisingOptOut = advertisingOptOut;
    }

    public AdvertisingInfo withAdvertisingOptOut(Boolean advertisingOptOut) {
        this.advertisingOptOut = advertisingOptOut;
        return this;
    }
}
