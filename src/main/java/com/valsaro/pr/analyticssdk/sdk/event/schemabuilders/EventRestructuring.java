/*
 * Turns the model objects the app fills in into schema builders and hands each result to one
 * SdkEventHandler, serving as the entry point for app analytics calls. Control-click and lifecycle
 * models are mapped field by field, and the event type string decides which optional parts are
 * attached: page identity, card identity, duration, or alert, icon, menu or switch details. Page
 * view calls resolve page, fetch and view UUIDs from the shared PageUUID store. pageViewStop
 * clears that page's page and fetch UUIDs once the event is handled. The remaining public methods
 * pass their input straight to the handler.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.analyticssdk.sdk.event.AdobeInfoEvent;
import com.valsaro.pr.analyticssdk.sdk.event.InstallReferrerDetailsInfo;
import com.valsaro.pr.analyticssdk.sdk.event.SettingsInfoEvent;
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk;
import com.valsaro.pr.analyticssdk.sdk.event.clickevents.NotificationClickEvent;
import com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents.PageViewStopModel;
import com.valsaro.pr.analyticssdk.sdk.event.page.PageEvent;
import com.valsaro.pr.analyticssdk.sdk.event.page.PageUUID;
import com.valsaro.pr.analyticssdk.sdk.event.page.PageViewAdobeModel;
import com.valsaro.pr.analyticssdk.sdk.event.page.PageViewStartModel;
import com.valsaro.pr.analyticssdk.utils.AnalyticsSdkLog;

import java.util.UUID;

public class EventRestructuring {
    /**
     * Process-wide instance, created on the first getInstance call.
     */
    private static volatile EventRestructuring eventRestructuring;
    private PageUUID pageUUIDInstance;
    /**
     * Created once with the instance; every public event method ends in one of its handle methods.
     */
    private SdkEventHandler eventHandler;

    /**
     * Copies the four card fields as they are; the caller decides whether a card identity is
     * attached at all.
     */
    private CardIdentityBuilder getCardIdentity(@NonNull ControlClickEventModelBuilder eventModel) {
        return CardIdentityBuilder.builder(eventModel.getCardId(), eventModel.getCardRenderUuid(),
                eventModel.getVariantId(), eventModel.getCardBackground());
    }

    /**
     * Lifecycle variant, used only for card_load_start and card_load_stop, where it runs even when
     * cardId is null.
     */
    private CardIdentityBuilder getCardIdentity(@NonNull LifeCycleModelBuilder eventModel) {
        return CardIdentityBuilder.builder(eventModel.getCardId(), eventModel.getCardRenderUuid(),
                eventModel.getVariantId(), eventModel.getCardBackground());
    }

    private EventRestructuring() {
        pageUUIDInstance = PageUUID.getInstance();
        eventHandler = new SdkEventHandler();
    }

    /**
     * eventType must not be null, since a switch on a null String throws NullPointerException. The
     * common parts are set for every type; the switch then adds only the fields that belong to
     * that type, and an unrecognised type gets none of them.
     */
    private GenericControlClickBuilder getControlClickBuilder(@NonNull String eventType,
                                                              @NonNull ControlClickEventModelBuilder controlClickEventInfo) {
        GenericControlClickBuilder genericControlClickBuilder =
                GenericControlClickBuilder.builder(controlClickEventInfo.getElementLocation(),
                        controlClickEventInfo.getControlName());
        PageViewReferenceBuilder pageViewReferenceBuilder =
                getPageViewReferenceBuilder(controlClickEventInfo.getPageId());
        // The page reference is always attached; a null pageId falls back to the store's default
        // page inside getPageViewReferenceBuilder.
        genericControlClickBuilder.setPageIdentityBuilder(pageViewReferenceBuilder);
        // Copied even when null.
        genericControlClickBuilder.setComponentId(controlClickEventInfo.getComponentId());
        // A card identity is attached only when a card id was given; without one, render UUID,
        // variant and background are dropped.
        if (controlClickEventInfo.getCardId() != null) {
            CardIdentityBuilder cardIdentityBuilder = getCardIdentity(controlClickEventInfo);
            genericControlClickBuilder.setCardIdentityBuilder(cardIdentityBuilder);
        }
        if (controlClickEventInfo.getPageDestination() != null) {
            genericControlClickBuilder
                    .setOptionalPageDestination(controlClickEventInfo.getPageDestination());
        }
        if (controlClickEventInfo.getUrlDestination() != null) {
            genericControlClickBuilder
                    .setOptionalUrlDestination(controlClickEventInfo.getUrlDestination());
        }
        switch (eventType) {
            case "analytics.useraction.alert_click":
                if (controlClickEventInfo.getAlertMessage() != null) {
                    genericControlClickBuilder.alertMessage(controlClickEventInfo.getAlertMessage());
                }
                if (controlClickEventInfo.getAlertTitle() != null) {
                    genericControlClickBuilder.alertTitle(controlClickEventInfo.getAlertTitle());
                }
                break;

            case "analytics.useraction.icon_click":
                if (controlClickEventInfo.getAction() != null) {
                    genericControlClickBuilder.action(controlClickEventInfo.getAction());
                }
                // Falls back to the control name; for example, iconId null and controlName "cart"
                // give iconId "cart".
                String icon =
                        controlClickEventInfo.getIconId() != null ? controlClickEventInfo.getIconId() :
                        controlClickEventInfo.getControlName();
                        genericControlClickBuilder.iconId(icon);
                        break;

                    case "analytics.useraction.menu_selection":
                        if (controlClickEventInfo.getMenuName() != null) {
                            genericControlClickBuilder.menuName(controlClickEventInfo.getMenuName());
                        }
                        if (controlClickEventInfo.getMenuItemName() != null) {
                            genericControlClickBuilder.menuItemName(controlClickEventInfo.getMenuItemName());
                        }
                        break;

                    case "analytics.useraction.switch_click":
                        // Always set for switch clicks, so a state that was never set is sent as
                        // false.
                        genericControlClickBuilder.switchState(controlClickEventInfo.getState());
                        break;

                    default:
                        break;
        }
        return genericControlClickBuilder;
    }

    /**
     * Creates the instance on first use; the constructor also takes the PageUUID singleton and
     * makes a new SdkEventHandler.
     */
    public static EventRestructuring getInstance() {
        if (eventRestructuring == null) {
            synchronized (EventRestructuring.class) {
                eventRestructuring = new EventRestructuring();
            }
        }
        return eventRestructuring;
    }

    /**
     * Order matters: componentId is set first so that service_start, which returns straight
     * afterwards, still carries it. Every other type then gets page identity, card identity and
     * duration according to the lookup methods below, and then its own fields. For example,
     * card_load_stop gets page identity, card identity, duration and download state, while
     * foreground_start gets only its session flag and client event id.
     */
    private LifecycleEventBuilder getLifeCycleBuilder(@NonNull String eventType,
                                                      @NonNull LifeCycleModelBuilder lifeCycleModelBuilder) {
        LifecycleEventBuilder lifecycleAnalyticsBuilder = LifecycleEventBuilder.builder();
        lifecycleAnalyticsBuilder.setComponentIdInfo(lifeCycleModelBuilder.getComponentId());
        if (returnLifeCycleBuilder(eventType)) {
            return lifecycleAnalyticsBuilder;
        }
        if (isPageIdentityRequired(eventType)) {
            // Passes null when the page cannot be resolved; see getPageIdentityInfo.
            lifecycleAnalyticsBuilder.setPageIdentityBuilder(getPageIdentity(lifeCycleModelBuilder));
        }
        if (isCardIdentityRequired(eventType)) {
            lifecycleAnalyticsBuilder.setCardIdentityBuilder(getCardIdentity(lifeCycleModelBuilder));
        }
        if (isDurationRequired(eventType)) {
            lifecycleAnalyticsBuilder.setDuration(lifeCycleModelBuilder.getDuration());
        }
        switch (eventType) {
            case "analytics.lifecycle.card_load_stop":
                lifecycleAnalyticsBuilder.setdownLoadState(lifeCycleModelBuilder.getDownloadState());
                break;

            case "analytics.lifecycle.page_fetch_stop":
                // The numeric code is sent as its decimal string, so 404 becomes "404".
                lifecycleAnalyticsBuilder
                        .setStatusCode(Integer.toString(lifeCycleModelBuilder.getStatusCode()))
                        .setStatusReason(lifeCycleModelBuilder.getStatusReason());
                break;

            case "analytics.lifecycle.foreground_start":
                lifecycleAnalyticsBuilder.setIsSessionStarted(lifeCycleModelBuilder.getSessionStarted())
                        .setEventClientId(lifeCycleModelBuilder.getClientEventUUID());
                break;

            case "analytics.lifecycle.deeplink":
                lifecycleAnalyticsBuilder
                        .setDeepLinkDestination(lifeCycleModelBuilder.getDeepLinkDestination())
                        .setDeepLinkRedirect(lifeCycleModelBuilder.getDeepLinkRedirect())
                        .setDeepLinkCampaignId(lifeCycleModelBuilder.getExternalCampaignId());
                break;

            default:
                break;
        }
        return lifecycleAnalyticsBuilder;
    }

    private PageIdentityBuilder getPageIdentity(@NonNull LifeCycleModelBuilder
            lifeCycleModelBuilder) {
        return getPageIdentityInfo(lifeCycleModelBuilder);
    }

    /**
     * Returns null when the model has no page id, when the store has no page type or no fetch UUID
     * for that page, or when a lookup throws. Exceptions are logged and not rethrown, so the
     * lifecycle event is still sent, just without page identity. Unlike
     * pageIdentityBuilderForView, this sets the web URL for every page type.
     */
    @Nullable
    private PageIdentityBuilder getPageIdentityInfo(@NonNull LifeCycleModelBuilder eventModelInfo) {
        String PageId = eventModelInfo.getPageId();
        PageIdentityBuilder pageIdentityBuilder = null;
        if (PageId != null) {
            try {
                String pageType = pageUUIDInstance.getPageType(PageId);
                UUID fetchUUID = pageUUIDInstance.getFetchUUID(PageId);
                if (pageType != null && fetchUUID != null) {
                    pageIdentityBuilder =
                            PageIdentityBuilder.builder(PageId, fetchUUID, pageUUIDInstance.getPageUUID(PageId));
                    pageIdentityBuilder.setPageType(pageType);
                    pageIdentityBuilder.setPageId(PageId);
                    pageIdentityBuilder.setWebviewUrl(eventModelInfo.getWebUrl());
                }
            } catch (Exception e) {
                AnalyticsSdkLog.e(e);
            }
        }
        return pageIdentityBuilder;
    }

    /**
     * Resolves with the store's global view UUID and the per-page fetch and page UUIDs. A null
     * pageId is first replaced by the store's no-argument getPageId, before any lookup.
     */
    private PageViewReferenceBuilder getPageViewReferenceBuilder(@NonNull String pageId) {
        if (pageId == null) {
            pageId = pageUUIDInstance.getPageId();
        }
        PageViewReferenceBuilder pageViewReferenceBuilder =
                PageViewReferenceBuilder.builder(pageUUIDInstance.getViewUUID(),
                        pageId,
                        pageUUIDInstance.getFetchUUID(pageId),
                        pageUUIDInstance.getPageUUID(pageId));
        // The page id finally stored is the store's mapping of pageId, which overwrites the raw
        // value given to builder.
        pageViewReferenceBuilder.setPageId(PageUUID.getInstance().getPageId(pageId));
        pageViewReferenceBuilder.setPageType(PageUUID.getInstance().getPageType(pageId));
        return pageViewReferenceBuilder;
    }

    private boolean isCardIdentityRequired(@NonNull String eventType) {
        switch (eventType) {
            case "analytics.lifecycle.card_load_start":
            case "analytics.lifecycle.card_load_stop":
                return true;

            default:
                return false;
        }
    }

    /**
     * Only these stop-style events carry the model's duration; the matching start events do not.
     */
    private boolean isDurationRequired(@NonNull String eventType) {
        switch (eventType) {
            case "analytics.lifecycle.page_fetch_stop":
            case "analytics.lifecycle.card_load_stop":
            case "analytics.lifecycle.activity_destroy":
            case "analytics.lifecycle.service_stop":
            case "analytics.lifecycle.foreground_stop":
                return true;
        }
        return false;
    }

    /**
     * Only page-fetch and card-load events get page identity, so other lifecycle events go out
     * without it even when the model has a page id.
     */
    private boolean isPageIdentityRequired(@NonNull String eventType) {
        switch (eventType) {
            case "analytics.lifecycle.page_fetch_start":
            case "analytics.lifecycle.page_fetch_stop":
            case "analytics.lifecycle.card_load_start":
            case "analytics.lifecycle.card_load_stop":
                return true;
        }
        return false;
    }

    private boolean isSourcePageViewReferenceRequired(@NonNull String eventType) {
        switch (eventType) {
            case "analytics.lifecycle.page_fetch_start":
            case "analytics.lifecycle.card_load_start":
            case "analytics.lifecycle.card_load_stop":
            case "analytics.lifecycle.page_fetch_stop":
                return true;
        }
        return false;
    }

    /**
     * Returns null when pageId is null or empty, since TextUtils.isEmpty covers both; callers then
     * leave the page identity unset. Unlike getPageViewReferenceBuilder, this looks up the view
     * UUID per page and takes pageType from the caller rather than the store.
     */
    private PageViewReferenceBuilder pageIdentityBuilderForView(@Nullable String pageId, @Nullable String webPageUrl,
                                                                @NonNull String pageType) {
        PageViewReferenceBuilder pageViewReferenceBuilder;
        if (!TextUtils.isEmpty(pageId)) {
            pageViewReferenceBuilder = PageViewReferenceBuilder.builder(
                    pageUUIDInstance.getViewUUID(pageId),
                    pageId,
                    pageUUIDInstance.getFetchUUID(pageId),
                    pageUUIDInstance.getPageUUID(pageId));
            pageViewReferenceBuilder.setPageType(pageType);
            // An exact, case-sensitive match: only pages typed "Webview" carry the URL.
            if ("Webview".equals(pageType)) {
                pageViewReferenceBuilder.setWebviewUrl(webPageUrl);
            }
            return pageViewReferenceBuilder;
        } else {
            return null;
        }
    }

    /**
     * Marks the types that need nothing beyond componentId; only service_start does.
     */
    private boolean returnLifeCycleBuilder(@NonNull String eventType) {
        switch (eventType) {
            case "analytics.lifecycle.service_start":
                return true;

            default:
                return false;
        }
    }

    /*********************************************************
     * API Calls for App
     ******************************************************** */

    public void adobeInfoEvent(@NonNull AdobeInfoEvent adobeInfoEvent) {
        eventHandler.handleAdobeInfo(adobeInfoEvent);
    }

    public void analyticsEvent(@NonNull String eventType, @NonNull
            AnalyticsEventModelBuilder eventModelBuilder) {
        eventHandler.handleAnalyticsEvent(eventType, eventModelBuilder);
    }

    /**
     * Maps the model and forwards it under the same event type; a null model sends nothing.
     */
    public void controlClickEvent(@NonNull String eventType,
                                  @NonNull ControlClickEventModelBuilder controlClickEventModelBuilder) {
        if (controlClickEventModelBuilder != null) {
            GenericControlClickBuilder controlClickBuilder =
                    getControlClickBuilder(eventType, controlClickEventModelBuilder);
            if (controlClickBuilder != null) {
                eventHandler.handleControlClickEvent(eventType, controlClickBuilder);
            }
        }
    }

    public void genericEvent(@NonNull String eventType, @NonNull
            com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.GenericEventModelBuilder genericEventModelBuilder) {
        eventHandler.handleGenericEvent(eventType, genericEventModelBuilder);
    }

    public void installReferrerDetailsInfo(@NonNull
                                                   InstallReferrerDetailsInfo installReferrerDetailsInfo) {
        eventHandler.handleInstallReferrerDetailsInfo(installReferrerDetailsInfo);
    }

    public void lifeCycleEvent(@NonNull String eventType,
                               @NonNull LifeCycleModelBuilder lifecycleModelInfoBuilder) {
        LifecycleEventBuilder lifecycleBuilder = getLifeCycleBuilder(eventType,
                lifecycleModelInfoBuilder);
        eventHandler.handleLifecycleEvent(eventType, lifecycleBuilder);
        // Runs after the handler already has the event, and only for foreground start and stop.
        // Those two are also passed to TmoAnalyticsSdk.sendLifeCycleEvent with a null second
        // argument.
        if (eventType.equals("analytics.lifecycle.foreground_start") || eventType.equals(
                "analytics.lifecycle.foreground_stop")) {
            TmoAnalyticsSdk.sendLifeCycleEvent(eventType, null);
        }
    }

    public void notificationClickEvent(@NonNull NotificationClickEvent notificationClickEvent) {
        eventHandler.handleNotificationClickEvent(notificationClickEvent);
    }

    /**
     * Uses the fallback-capable reference builder, so a null page id still yields a reference,
     * built from the store's default page id. The event type is fixed as
     * analytics.activity.page_view, and no component id is attached.
     */
    public void pageEvent(@NonNull PageEvent pageEventInfo) {
        PageViewStopBuilder pageViewStopBuilder = PageViewStopBuilder.builder();
        PageViewReferenceBuilder pageIdentityBuilder = getPageViewReferenceBuilder(pageEventInfo.getPageId());
        pageViewStopBuilder.setPageIdentityBuilder(pageIdentityBuilder);
        eventHandler.handlePageEvent("analytics.activity.page_view", pageViewStopBuilder);
    }

    /**
     * pageViewAdobe, pageViewStart and pageViewStop share one shape: a component id, an optional
     * page reference and a fixed event type string. Only the type differs, plus the duration and
     * cleanup for stop.
     */
    public void pageViewAdobe(@NonNull PageViewAdobeModel pageViewAdobeModel) {
        PageViewStopBuilder pageViewStopBuilder = PageViewStopBuilder.builder();
        pageViewStopBuilder.setComponentIdInfo(pageViewAdobeModel.getComponentIdInfo());
        PageViewReferenceBuilder pageViewReferenceBuilder = pageIdentityBuilderForView(
                pageViewAdobeModel.getPageId(),
                pageViewAdobeModel.getWebPageURL(), pageViewAdobeModel.getPageType());
        if (pageViewReferenceBuilder != null) {
            pageViewStopBuilder.setPageIdentityBuilder(pageViewReferenceBuilder);
        }
        eventHandler.handlePageEvent("analytics.activity.page_view_adobe", pageViewStopBuilder);
    }

    public void pageViewStart(@NonNull PageViewStartModel pageViewStartModel) {
        PageViewStopBuilder pageViewStopBuilder = PageViewStopBuilder.builder();
        pageViewStopBuilder.setComponentIdInfo(pageViewStartModel.getComponentIdInfo());
        PageViewReferenceBuilder pageViewReferenceBuilder = pageIdentityBuilderForView(
                pageViewStartModel.getPageId(),
                pageViewStartModel.getWebPageURL(), pageViewStartModel.getPageType());
        if (pageViewReferenceBuilder != null) {
            pageViewStopBuilder.setPageIdentityBuilder(pageViewReferenceBuilder);
        }
        eventHandler.handlePageEvent("analytics.activity.page_view_start", pageViewStopBuilder);
    }

    public void pageViewStop(@NonNull PageViewStopModel pageViewStopModel) {
        PageViewStopBuilder pageViewStopBuilder = PageViewStopBuilder.builder();
        pageViewStopBuilder.setComponentIdInfo(pageViewStopModel.getComponentIdInfo());
        PageViewReferenceBuilder pageViewReferenceBuilder = pageIdentityBuilderForView(
                pageViewStopModel.getPageId(),
                pageViewStopModel.getWebPageURL(), pageViewStopModel.getPageType());
        if (pageViewReferenceBuilder != null) {
            pageViewStopBuilder.setPageIdentityBuilder(pageViewReferenceBuilder);
        }
        pageViewStopBuilder.setDuration(pageViewStopModel.getDuration());
        eventHandler.handlePageViewStop(pageViewStopBuilder);
        // Clearing runs after handlePageViewStop, when the reference builder has already read both
        // UUIDs, so the stop event still carries them; the view UUID is not cleared here.
        PageUUID.getInstance().clearPageUUID(pageViewStopModel.getPageId());
        PageUUID.getInstance().clearFetchUUID(pageViewStopModel.getPageId());
    }

    public void settingsInfoEvent(@NonNull SettingsInfoEvent settingsInfoEvent) {
        // Only the setting list is passed on; nothing else on the SettingsInfoEvent is read.
        eventHandler.handleAppSettingInfo(settingsInfoEvent.getSettingList());
    }

    public void subscriberDetails() {
        eventHandler.userInfoDetails();
    }
}
