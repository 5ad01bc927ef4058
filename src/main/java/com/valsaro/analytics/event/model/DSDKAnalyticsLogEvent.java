/*
 * Groups intent events into one list alongside a separate count. Nothing here links the count to
 * the list's size, so the two can differ.
 */
package com.valsaro.analytics.event.model;

import java.util.ArrayList;
import java.util.List;

public class DSDKAnalyticsLogEvent {

    private int count;
    private List<DSDKAnalyticsIntentEvent> intentList;

    public DSDKAnalyticsLogEvent() {
        intentList = new ArrayList<>();
    }

    /**
     * Returns the primitive count boxed. setCount unboxes its argument, so passing null to it
     * throws a NullPointerException.
     */
    public Integer getCount() {
        return count;
    }

    public List<DSDKAnalyticsIntentEvent> getIntentList() {
        return intentList;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setIntentList(List<DSDKAnalyticsIntentEvent> intentList) {
        this.intentList = intentList;
    }
}
