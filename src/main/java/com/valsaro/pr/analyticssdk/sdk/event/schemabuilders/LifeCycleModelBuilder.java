/*
 * Collects page, card, activity, service and foreground lifecycle data in a Builder, then copies
 * it into a getter-only model. Timing works through the shared PageUUID singleton. A start call
 * records the current moment under a UUID key, and a later stop call, often on another Builder
 * instance, looks that moment up by the same key and stores the elapsed milliseconds as duration.
 * Because the timers live in the singleton rather than in the builder, the start and stop calls
 * must use the same key, and that key must be set before they run. build() passes the model with
 * the event type to EventRestructuring, while returnJsonObject() serializes it instead.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.analyticssdk.sdk.event.CardTreatment;
import com.valsaro.pr.analyticssdk.sdk.event.page.PageUUID;

import java.util.UUID;

public class LifeCycleModelBuilder {

  private String activityClassName;
  private String cardBackground;
  private String cardId;
  private String cardRenderUuid;
  private UUID cardUUID;
  private String clientEventUUID;
  private String componentId;
  private String deepLinkDestination;
  private String deepLinkRedirect;
  private boolean downloadState;
  private Long duration;
  private String extCampaignId;
  private UUID foregroundUUID;
  private boolean isSessionStarted;
  private String pageType;
  private UUID serviceUUID;
  private int statusCode;
  private String statusReason;
  private String variantId;
  private String webUrl;
  private String pageId;

  /**
   * Copies values only. eventType is not copied; build() passes it alongside the model.
   */
  public LifeCycleModelBuilder(Builder builder) {
    this.cardId = builder.cardId;
    this.cardRenderUuid = builder.cardRenderUuid;
    this.variantId = builder.variantId;
    this.duration = builder.duration;
    this.downloadState = builder.downloadState;
    this.pageId = builder.pageId;
    this.pageType = builder.pageType;
    this.statusCode = builder.statusCode;
    this.statusReason = builder.statusReason;
    this.foregroundUUID = builder.foregroundUUID;
    this.isSessionStarted = builder.isSessionStarted;
    this.activityClassName = builder.activityClassName;
    this.serviceUUID = builder.serviceUUID;
    this.cardUUID = builder.cardUUID;
    this.deepLinkRedirect = builder.deepLinkRedirect;
    this.deepLinkDestination = builder.deepLinkDestination;
    this.clientEventUUID = builder.clientEventUUID;
    this.cardBackground = builder.cardBackground;
    this.webUrl = builder.webUrl;
    this.activityClassName = builder.activityClassName;
    this.componentId = builder.componentId;
    this.extCampaignId = builder.extCampaignId;
  }

  public String getActivityClassName() {
    return activityClassName;
  }

  public String getCardBackground() {
    return cardBackground;
  }

  public String getCardId() {
    return cardId;
  }

  public String getCardRenderUuid() {
    return cardRenderUuid;
  }

  public String getClientEventUUID() {
    return clientEventUUID;
  }

  public String getComponentId() {
    return componentId;
  }

  public String getDeepLinkDestination() {
    return deepLinkDestination;
  }

  public String getDeepLinkRedirect() {
    return deepLinkRedirect;
  }

  public boolean getDownloadState() {
    return downloadState;
  }

  public Long getDuration() {
    return duration;
  }

  public String getExternalCampaignId() {
    return extCampaignId;
  }

  public String getPageId() {
    return pageId;
  }

  public String getPageType() {
    return pageType;
  }

  public boolean getSessionStarted() {
    return isSessionStarted;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getStatusReason() {
    return statusReason;
  }

  public String getVariantId() {
    return variantId;
  }

  public String getWebUrl() {
    return webUrl;
  }

  public boolean isDownloadState() {
    return downloadState;
  }

  public boolean isSessionStarted() {
    return isSessionStarted;
  }

  /**
   * Default Gson serializes every non-transient field of this class. Null object fields, such as
   * an unset duration, are omitted. The primitives downloadState, isSessionStarted and statusCode
   * always appear, as false or 0 when unset.
   */
  public JsonObject toJson(){
    Gson gson = new GsonBuilder().create();
    String json = gson.toJson(this);
    JsonParser parser = new JsonParser();

    return (JsonObject)parser.parse(json);
  }

  public static class Builder {
    private String activityClassName;
    private String cardBackground;
    private String cardId;
    private String cardRenderUuid;
    private UUID cardUUID;
    private String clientEventUUID;
    private String componentId;
    private String deepLinkDestination;
    private String deepLinkRedirect;
    private boolean downloadState;
    private Long duration;
    private String eventType;
    private String extCampaignId;
    private UUID foreGroundUUID;
    private UUID foregroundUUID;
    private boolean isSessionStarted;
    private String pageId;
    private String pageType;
    private UUID serviceUUID;
    private int statusCode;
    private String statusReason;
    private String variantId;
    private String viewUUID;
    private String webUrl;
    /**
     * Shared singleton that holds start times, fetch UUIDs, page UUIDs and page types by key;
     * every Builder reads and writes the same store.
     */
    private PageUUID pageUUID = PageUUID.getInstance();
    private long DEFAULT_DURATION = 0;

    public Builder() {
    }

    /**
     * The page name becomes pageId, which is the key under which page fetch timing and page data
     * are stored.
     */
    public Builder(@NonNull String pageName, @NonNull String eventType){
      pageId = pageName;
      this.eventType = eventType;
    }

    @Deprecated
    public Builder setActivityDestroy(@NonNull UUID serviceUUID) {
      duration = getTime(serviceUUID);
      return this;
    }

    /**
     * Ends the timer that setActivityClassName started for the same name, by looking up the fetch
     * UUID stored under that name.
     */
    public Builder setActivityDestroy(@NonNull String activityName) {
      duration = getTime(pageUUID.getFetchUUID(activityName));
      return this;
    }

    public void build() {
      EventRestructuring.getInstance().lifeCycleEvent(eventType, new LifeCycleModelBuilder(this));
    }

    public Builder campaignId(@NonNull String campaignId){
      // Writes to the CardTreatment singleton, not to this builder, so the value does not appear
      // in this event's model.
      CardTreatment.getInstance().setCampaignId(campaignId);
      return this;
    }

    public Builder cardBackground(@Nullable String cardBackground) {
      this.cardBackground = cardBackground;
      return this;
    }

    public Builder componentId(@NonNull String componentId) {
      this.componentId = componentId;
      return this;
    }

    public JsonObject returnJsonObject(){
      return new LifeCycleModelBuilder(this).toJson();
    }

    /**
     * Also starts a timer: a new fetch UUID is stored under this class name and its start time
     * recorded. setActivityDestroy with the same name closes it.
     */
    public Builder setActivityClassName(@NonNull String activityClassName){
      this.activityClassName = activityClassName;
      storeActivityInformation();
      return this;
    }

    @Deprecated
    public Builder setActivityLaunch(UUID serviceUUID) {
      pageUUID.setTimeTracker(serviceUUID);
      return this;
    }

    public Builder setCardId(@NonNull String cardId) {
      this.cardId = cardId;
      return this;
    }

    /**
     * Uses cardUUID as the timer key, so setCardUUID must be called first, and setCardLoadStop
     * must see the same UUID.
     */
    public Builder setCardLoadStart() {
      pageUUID.setTimeTracker(cardUUID);
      return this;
    }

    public Builder setCardLoadStop() {
      duration = getTime(cardUUID);
      return this;
    }

    public Builder setCardRenderUuid(@NonNull String cardRenderUuid) {
      this.cardRenderUuid = cardRenderUuid;
      return this;
    }

    public Builder setCardUUID(@NonNull UUID cardUUID) {
      this.cardUUID = cardUUID;
      return this;
    }

    public Builder setDeepLinkDestination(@NonNull String deepLinkDestination) {
      this.deepLinkDestination = deepLinkDestination;
      return this;
    }

    public Builder setDeepLinkRedirect(@NonNull String deepLinkRedirect) {
      this.deepLinkRedirect = deepLinkRedirect;
      return this;
    }

    public Builder setDownloadState(boolean downloadState) {
      this.downloadState = downloadState;
      return this;
    }

    public Builder setDuration(Long duration) {
      this.duration = duration;
      return this;
    }

    public Builder setEventType(@NonNull String eventType) {
      this.eventType = eventType;
      return this;
    }

    public Builder setExternalCampaignId(@NonNull String extCampaignId) {
      this.extCampaignId = extCampaignId;
      return this;
    }

    public Builder setForegroundStart(){
      // Each foreground start gets a fresh client event UUID. The timer key is foregroundUUID, so
      // setForegroundUUID must come before this call.
      clientEventUUID = UUID.randomUUID().toString();
      pageUUID.setTimeTracker(foregroundUUID);
      return this;
    }

    public Builder setForegroundStop() {
      duration = getTime(foregroundUUID);
      return this;
    }

    public Builder setForegroundUUID(UUID foregroundUUID) {
      this.foregroundUUID = foregroundUUID;
      return this;
    }

    public Builder setIsSessionStarted(boolean isSessionStarted){
      this.isSessionStarted = isSessionStarted;
      return this;
    }

    /**
     * Reads pageId and pageType, so the page-name constructor and setPagetype must run first for
     * those values to be stored.
     */
    public Builder setPageFetchStart() {
      storePageInformation();
      return this;
    }

    public Builder setPageFetchStop(int statusCode, @NonNull String statusReason) {
      this.statusCode = statusCode;
      this.statusReason = statusReason;
      // If no fetch UUID is stored for pageId, duration keeps whatever value it already had, which
      // is null unless it was set.
      if(pageUUID.getFetchUUID(pageId) != null){
        duration = getTime(pageUUID.getFetchUUID(pageId));
      }
      return this;
    }

    public Builder setPagetype(@NonNull String pageType) {
      this.pageType = pageType;
      return this;
    }

    /**
     * Keyed by serviceUUID, so setServiceUUID must run before this call and before setServiceStop.
     */
    public Builder setServiceStart() {
      pageUUID.setTimeTracker(serviceUUID);
      return this;
    }

    public Builder setServiceStop() {
      duration = getTime(serviceUUID);
      return this;
    }

    public Builder setServiceUUID(UUID serviceUUID){
      this.serviceUUID = serviceUUID;
      return this;
    }

    public Builder setVariantId(@NonNull String variantId) {
      this.variantId = variantId;
      return this;
    }

    public Builder setWebUrl(@NonNull String webUrl) {
      this.webUrl = webUrl;
      return this;
    }

    private void storeActivityInformation() {
      // get uuid
      UUID fetchUUID = UUID.randomUUID();

      //set time
      pageUUID.setFetchUUID(activityClassName, fetchUUID);
      pageUUID.setTimeTracker(fetchUUID);
    }

    /**
     * Records a fresh fetch UUID and a fresh page UUID for pageId and starts the timer on the
     * fetch UUID. setPageFetchStop on a Builder with the same pageId can then find it.
     */
    private void storePageInformation() {
      // get uuid
      UUID fetchUUID = UUID.randomUUID();
      UUID pageUUID1 = UUID.randomUUID();

      // store new page id
      pageUUID.setPageIdFromExist(pageId);
      pageUUID.setPageType(pageId, pageType);
      // set time
      pageUUID.setTimeTracker(fetchUUID);
      pageUUID.setFetchUUID(pageId, fetchUUID);
      pageUUID.setPageUUID(pageId, pageUUID1);
    }

    /**
     * Returns the current time minus the recorded start, in milliseconds. For example, a start of
     * 1000 and a current time of 1750 gives 750. A key with no recorded start gives
     * DEFAULT_DURATION, which is 0.
     */
    private Long getTime(@NonNull UUID pageFetchUUID) {
      Long eventTimeLastValue = pageUUID.getTime(pageFetchUUID);
      if(eventTimeLastValue != null){
        return (System.currentTimeMillis() - eventTimeLastValue);
      }else {
        return DEFAULT_DURATION;
      }
    }
  }
}
