/*
 * Adds two nested objects to AnalyticsEvent: a reference to the page the event came from and the
 * current page's identity, under source_page_view_reference and page_identity. Gson writes each as
 * a JSON object.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalyticsEventWithPage extends AnalyticsEvent {
    @SerializedName("source_page_view_reference")
    @Expose
    private PageViewReference sourcePageViewReference;
    @SerializedName("page_identity")
    @Expose
    private PageIdentity pageIdentity;

    public PageViewReference getSourcePageViewReference() {
        return sourcePageViewReference;
    }

    public void setSourcePageViewReference(PageViewReference sourcePageViewReference) {
        this.sourcePageViewReference = sourcePageViewReference;
    }

    /**
     * This returns AnalyticsEventWithPage, but the inherited with- methods return AnalyticsEvent.
     * Call the page methods first, as in withPageIdentity(p).withComponentId(c); the reverse order
     * does not compile.
     */
    public AnalyticsEventWithPage withSourcePageViewReference(PageViewReference sourcePageViewReference) {
        this.sourcePageViewReference = sourcePageViewReference;
        return this;
    }

    public PageIdentity getPageIdentity() {
        return pageIdentity;
    }

    public void setPageIdentity(PageIdentity pageIdentity) {
        this.pageIdentity = pageIdentity;
    }

    public AnalyticsEventWithPage withPageIdentity(PageIdentity pageIdentity) {
        this.pageIdentity = pageIdentity;
        return this;
    }
}
