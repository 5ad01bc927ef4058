package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageViewReference;

public class Navigate extends UserAction {
    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("source_page_view_reference")
    @Expose
    private PageViewReference sourcePageViewReference;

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

    public PageViewReference getSourcePageViewReference() {
        return sourcePageViewReference;
    }

    public void setSourcePageViewReference(PageViewReference sourcePageViewReference) {
        this.sourcePageViewReference = sourcePageViewReference;
    }

    public Navigate withSourcePageViewReference(PageViewReference sourcePageViewReference) {
        this.sourcePageViewReference = sourcePageViewReference;
        return this;
    }
}
