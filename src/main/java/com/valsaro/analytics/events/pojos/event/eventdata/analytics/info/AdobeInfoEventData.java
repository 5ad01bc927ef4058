/*
 * Info event wrapping a single nested object that holds a marketing cloud id and an ab test id.
 * Gson writes it as a nested JSON object and, by default, omits it when null.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdobeInfoEventData extends InfoObjectEvent {
    @SerializedName("adobe_info")
    @Expose
    private AdobeInfo adobeInfo;

    public AdobeInfo getAdobeInfo() {
        return adobeInfo;
    }

    public void setAdobeInfo(AdobeInfo adobeInfo) {
        this.adobeInfo = adobeInfo;
    }

    public AdobeInfoEventData withAdobeInfo(AdobeInfo adobeInfo) {
        this.adobeInfo = adobeInfo;
        return this;
    }
}
