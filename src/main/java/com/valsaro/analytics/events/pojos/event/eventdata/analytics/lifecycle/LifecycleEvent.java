/*
 * Base payload for lifecycle events. It carries a duration, the page and card identities involved,
 * a status code and reason, and a download flag. Gson writes each field under the snake_case key
 * given in @SerializedName. Values are filled either through void setters or through chainable
 * with* methods that return this.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity;

public class LifecycleEvent extends AnalyticsEvent {
    @SerializedName("duration")
    @Expose
    private Long duration;
    @SerializedName("page_identity")
    @Expose
    private PageIdentity pageIdentity;
    @SerializedName("card_identity")
    @Expose
    private CardIdentity cardIdentity;
    /**
     * statusCode and statusReason have no plain setters. Code sets them only through
     * withStatusCode and withStatusReason, or through Gson deserialization, which writes fields
     * directly.
     */
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status_reason")
    @Expose
    private String statusReason;
    /**
     * This is a Boolean rather than a boolean, so null means not reported. Unboxing a null from
     * getDownloadState in a condition throws NullPointerException.
     */
    @SerializedName("download_state")
    @Expose
    private Boolean downloadState;

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * The with* methods return this typed as LifecycleEvent. A chain started on a ForegroundStart
     * therefore only offers LifecycleEvent methods unless the result is cast back.
     */
    public LifecycleEvent withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public PageIdentity getPageIdentity() {
        return pageIdentity;
    }

    public void setPageIdentity(PageIdentity pageIdentity) {
        this.pageIdentity = pageIdentity;
    }

    public LifecycleEvent withPageIdentity(PageIdentity pageIdentity) {
        this.pageIdentity = pageIdentity;
        return this;
    }

    public CardIdentity getCardIdentity() {
        return cardIdentity;
    }

    public void setCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
    }

    public LifecycleEvent withCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
        return this;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public LifecycleEvent withStatusCode(String statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public LifecycleEvent withStatusReason(String statusReason) {
        this.statusReason = statusReason;
        return this;
    }

    public Boolean getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(Boolean downloadState) {
        this.downloadState = downloadState;
    }

    public LifecycleEvent withDownloadState(Boolean downloadState) {
        this.downloadState = downloadState;
        return this;
    }

    /**
     * The superclass stores the value, and the return type is narrowed so the call can be chained
     * with the LifecycleEvent with* methods, e.g. new
     * ForegroundStart().withComponentId(id).withDuration(250L).
     */
    @Override
    public LifecycleEvent withComponentId(String componentId) {
        super.withComponentId(componentId);
        return this;
    }
}
