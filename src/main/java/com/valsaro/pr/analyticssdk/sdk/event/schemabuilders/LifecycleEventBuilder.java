/*
 * Provides a fluent builder for lifecycle analytics events by extending LifecycleEvent with extra
 * fields for card and page identity, deep links, load duration, server status, download state,
 * session start and ad-tracking preference. Callers start from builder(), chain the setters that
 * return this, and then read the values back through the getters. Several public setters delegate
 * to private ones or to the inherited setComponentId, so the same field can be reached through
 * more than one method. Nothing here checks that required fields are set before the object is
 * used.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import androidx.annotation.NonNull;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.LifecycleEvent;

public class LifecycleEventBuilder extends LifecycleEvent {

    /**
     * Public and also wrapped by getLimitAdTrackingEnabled and setLimitAdTrackingEnabled, so it
     * can be changed without going through the builder; it defaults to false.
     */
    public boolean isLimitAdTrackingEnabled;
    private String activityClassName;
    private CardIdentityBuilder cardIdentityBuilder;
    private String componentIdDetails;
    private String deepLinkDestination;
    private String deepLinkRedirect;
    private boolean downLoadState;
    private Long duration;
    private String eventClientId;
    private String externalCampaignId;
    private boolean isSessionStarted;
    private PageIdentityBuilder pageIdentityBuilder;
    private String statusCode;
    private String statusReason;

    /**
     * Static factory: each call returns a new, empty instance, so no state is shared between
     * events.
     */
    public static LifecycleEventBuilder builder() {
        return new LifecycleEventBuilder();
    }

    private void setCardDownLoadState(boolean downLoadState) {
        this.downLoadState = downLoadState;
    }

    private void setCardIdentity(CardIdentityBuilder cardIdentityBuilder) {
        this.cardIdentityBuilder = cardIdentityBuilder;
    }

    private void setPageIdentity(PageIdentityBuilder pageIdentityBuilder) {
        this.pageIdentityBuilder = pageIdentityBuilder;
    }

    private void setServerStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    private void setServerStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public String getActivityClassName() {
        return activityClassName;
    }

    /**
     * Writes nothing to this class's own fields and instead hands the value to the inherited
     * setComponentId, the same path used by setComponentIdInfo.
     */
    public void setActivityClassName(String activityClassName) {
        setComponentId(activityClassName);
    }

    public CardIdentityBuilder getCardIdentityBuilder() {
        return cardIdentityBuilder;
    }

    public LifecycleEventBuilder setCardIdentityBuilder(@NonNull CardIdentityBuilder cardIdentity) {
        setCardIdentity(cardIdentity);
        return this;
    }

    public String getComponentIdDetails() {
        return componentIdDetails;
    }

    public void setComponentIdDetails(String componentIdDetails) {
        this.componentIdDetails = componentIdDetails;
    }

    public LifecycleEventBuilder setComponentIdInfo(@NonNull String componentId) {
        setComponentId(componentId);
        return this;
    }

    /**
     * The campaign id is stored in externalCampaignId, so getExternalCampaignId is the way to read
     * it back; no separate deep-link campaign field exists.
     */
    public LifecycleEventBuilder setDeepLinkCampaignId(@NonNull String deepLinkCampaignId) {
        this.externalCampaignId = deepLinkCampaignId;
        return this;
    }

    public LifecycleEventBuilder setDeepLinkDestination(@NonNull String deepLinkDestination) {
        this.deepLinkDestination = deepLinkDestination;
        return this;
    }

    public LifecycleEventBuilder setDeepLinkRedirect(@NonNull String deepLinkRedirect) {
        this.deepLinkRedirect = deepLinkRedirect;
        return this;
    }

    public String getDeepLinkDestination() {
        return deepLinkDestination;
    }

    public String getDeepLinkRedirect() {
        return deepLinkRedirect;
    }

    /**
     * The single downLoadState field can be read through getDownLoadState or isDownLoadState, and
     * written through setDownLoadState or the chaining setdownLoadState.
     */
    public boolean getDownLoadState() {
        return downLoadState;
    }

    public void setDownLoadState(boolean downLoadState) {
        this.downLoadState = downLoadState;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getEventClientId() {
        return eventClientId;
    }

    public LifecycleEventBuilder setEventClientId(@NonNull String eventClientId) {
        this.eventClientId = eventClientId;
        return this;
    }

    public String getExternalCampaignId() {
        return externalCampaignId;
    }

    public boolean getLimitAdTrackingEnabled() {
        return isLimitAdTrackingEnabled;
    }

    public void setLimitAdTrackingEnabled(boolean limitAdTracking) {
        isLimitAdTrackingEnabled = limitAdTracking;
    }

    /**
     * Chaining form of setDuration; the plain setDuration still accepts a null Long, which leaves
     * the duration unset.
     */
    public LifecycleEventBuilder setLoadDuration(@NonNull Long duration) {
        setDuration(duration);
        return this;
    }

    public PageIdentityBuilder getPageIdentityBuilder() {
        return pageIdentityBuilder;
    }

    public LifecycleEventBuilder setPageIdentityBuilder(@NonNull PageIdentityBuilder pageIdentityBuilder) {
        setPageIdentity(pageIdentityBuilder);
        return this;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public LifecycleEventBuilder setStatusCode(@NonNull String statusCode) {
        setServerStatusCode(statusCode);
        return this;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public LifecycleEventBuilder setStatusReason(@NonNull String statusReason) {
        setServerStatusReason(statusReason);
        return this;
    }

    public boolean isDownLoadState() {
        return downLoadState;
    }

    public boolean isSessionStarted() {
        return isSessionStarted;
    }

    /**
     * Chaining twin of setSessionStarted; both write the same isSessionStarted flag.
     */
    public LifecycleEventBuilder setIsSessionStarted(boolean isSessionStarted) {
        setSessionStarted(isSessionStarted);
        return this;
    }

    public void setSessionStarted(boolean sessionStarted) {
        isSessionStarted = sessionStarted;
    }

    /**
     * Routes through the private setCardDownLoadState and returns this, whereas setDownLoadState
     * writes the same field and returns nothing.
     */
    public LifecycleEventBuilder setdownLoadState(boolean downLoadState) {
        setCardDownLoadState(downLoadState);
        return this;
    }
}
