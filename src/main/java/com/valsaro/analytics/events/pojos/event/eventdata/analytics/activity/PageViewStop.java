/*
 * Extends AnalyticsEventWithPage with one duration value, which Gson writes under the key
 * duration.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;

public class PageViewStop extends AnalyticsEventWithPage {
    /**
     * The field is a boxed Long, so a missing duration stays null and is omitted under Gson's
     * default settings. This class does not fix a unit for it.
     */
    @SerializedName("duration")
    @Expose
    private Long duration;

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public PageViewStop withDuration(Long duration) {
        this.duration = duration;
        return this;
    }
}
