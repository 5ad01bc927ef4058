/*
 * Gathers static factories that each create a new event builder with its event type string and
 * required fields already filled in, and return it so the caller can add optional fields and
 * finish the event on that builder. The class keeps no fields, so one call shares nothing with
 * another. Every factory is static synchronized, so calls lock on the TmoAnalytics class object
 * and run one at a time across threads; the lock covers only the factory call, not later use of
 * the returned builder. Event type strings fall into groups by prefix: analytics.useraction,
 * analytics.lifecycle, analytics.activity and tmoid.asdk for login.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.analyticssdk.sdk.SubscriberDetailsEvent;
import com.valsaro.pr.analyticssdk.sdk.event.AdobeInfoEvent;
import com.valsaro.pr.analyticssdk.sdk.event.InstallReferrerDetailsInfo;
import com.valsaro.pr.analyticssdk.sdk.event.SettingsInfoEvent;
import com.valsaro.pr.analyticssdk.sdk.event.clickevents.NotificationClickEvent;
import com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents.PageViewStopModel;
import com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents.softwareinfoevent.SoftwareEvent;
import com.valsaro.pr.analyticssdk.sdk.event.page.PageViewAdobeModel;
import com.valsaro.pr.analyticssdk.sdk.event.page.PageViewStartModel;
import com.valsaro.pr.analyticssdk.utils.AnalyticsSdkLog;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * This is a prominent class in the SDK which has all methods to create models for event.
 * Different builder classes are exposed from this class. These builder classes methods can
 * be used to set attributes to final model, and methods to build the final model, as well as
 * track the respective model.
 */
public class TmoAnalytics {

    /**
     * Private, so the class is used only through its static methods and no instance can be made
     * from outside.
     */
    private TmoAnalytics() {
    }

    /**
     * An alert view is filed under the analytics.activity group, while alert clicks below use
     * analytics.useraction; only the title is preset.
     */
    public static synchronized AnalyticsEventModelBuilder.Builder alertView(@NonNull String alertTitle){
        return new AnalyticsEventModelBuilder.Builder("analytics.activity.alert_view")
                .setAlertTitle(alertTitle);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder callBackCancelledEvent(@NonNull String appointmentId,
                                                                             @NonNull String cancelReason){
        // Both the appointment id and the cancel reason are required and are set through chained
        // setters after the type-only constructor.
        return new AnalyticsEventModelBuilder.Builder("analytics.useraction.callback_cancelled")
                .appointmentId(appointmentId)
                .setCancelReason(cancelReason);
    }

    /**
     * Older overload that sets the class name and passes the UUID to setActivityDestroy; the
     * one-argument overload below takes only the name.
     */
    @Deprecated
    public static synchronized LifeCycleModelBuilder.Builder activityDestroy(@NonNull String activityName,
                                                                      @NonNull UUID activityUuid){
        return new LifeCycleModelBuilder.Builder()
                .setEventType("analytics.lifecycle.activity_destroy")
                .setActivityClassName(activityName)
                .setActivityDestroy(activityUuid);
    }

    /**
     * Older overload that sets the class name and passes the UUID to setActivityLaunch; the
     * one-argument overload below sets only the class name.
     */
    @Deprecated
    public static synchronized LifeCycleModelBuilder.Builder activityLaunch(@NonNull String activityName,
                                                                     @NonNull UUID activityUuid){
        return new LifeCycleModelBuilder.Builder()
                .setEventType("analytics.lifecycle.activity_launch")
                .setActivityClassName(activityName)
                .setActivityLaunch(activityUuid);
    }

    /**
     * Activity Destroy model builder method which creates ActivityDestroy model
     *
     * @param activityName String
     * @return ActivityDestroy Model
     */
    public static synchronized LifeCycleModelBuilder.Builder activityDestroy(@NonNull String  activityName){
        // In this overload the activity name is handed to setActivityDestroy as a String rather
        // than a UUID.
        return new LifeCycleModelBuilder.Builder()
                .setEventType("analytics.lifecycle.activity_destroy")
                .setActivityDestroy(activityName);
    }

    /**
     * Activity Launch model builder method which creates ActivityLaunch model
     *
     * @param activityName String
     * @return ActivityLaunch Model
     */
    public static synchronized LifeCycleModelBuilder.Builder activityLaunch(@NonNull String activityName){
        // Only the event type and the class name are set, so no UUID is attached to this launch
        // event.
        return new LifeCycleModelBuilder.Builder()
                .setEventType("analytics.lifecycle.activity_launch")
                .setActivityClassName(activityName);
    }

    /**
     * Creates the builder for the Adobe info event.
     *
     * @param marketingCloudId marketing cloud ID
     * @return AdobeInfoEvent builder
     */
    public static synchronized AdobeInfoEvent.Builder adobeInfoEvent(@NonNull String marketingCloudId){
        // Passes the id straight to AdobeInfoEvent.Builder; no event type string is chosen here.
        return new AdobeInfoEvent.Builder(marketingCloudId);
    }

    /**
     * Alert click model builder, which builds ControlClickEventModel with event type "analytics.useraction.alert_click"
     *
     * @param alertTitle String
     * @param controlName String
     * @param pageId String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder alertClickEvent(@NonNull String alertTitle,
                                                                         @NonNull String controlName,
                                                                         @NonNull String pageId) {
        // alertTitle is set through the chained setter, as this overload has no alert text.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.alert_click",
                controlName, pageId)
                .alertTitle(alertTitle);
    }

    /**
     * Alert click model builder, which builds ControlClickEventModel with event type "analytics.useraction.alert_click"
     * and sets the alert title, page id and control name
     *
     * @param alertTitle String
     * @param controlName String
     * @param alertText String
     * @param pageId String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder alertClickEvent(@NonNull String alertTitle,
                                                                         @NonNull String controlName,
                                                                         @NonNull String alertText,
                                                                         @NonNull String pageId) {
        // controlName, alertText and pageId go to the four-argument constructor in the same order
        // that buttonClickEvent uses for its text; the title is then set through the chained
        // setter.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.alert_click",
                controlName, alertText, pageId)
                .alertTitle(alertTitle)
                .pageId(pageId)
                .controlName(controlName);
    }

    /**
     * Button click model builder, which builds ControlClickEventModel with event type "analytics.useraction.button_click"
     * @param controlName String
     * @param pageId String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder buttonClickEvent(@NonNull String controlName,
                                                                          @NonNull String pageId) {
        // Three-argument constructor: event type, control name and page id, with no display text.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.button_click",
                controlName, pageId);
    }

    /**
     * Button click model builder, which builds ControlClickEventModel with event type "analytics.useraction.button_click"
     * @param controlName String
     * @param buttonText  String
     * @param pageId String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder buttonClickEvent(@NonNull String controlName,
                                                                          @NonNull String buttonText,
                                                                          @NonNull String pageId) {
        // The button text sits between the control name and the page id, so swapping the two
        // String arguments would compile but store them in each other's places.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.button_click",
                controlName, buttonText, pageId);
    }

    /**
     * Card click model builder which builds a ControlClickEventModel with event type "analytics.useraction.card_click"
     *
     * @param cardId String
     * @param pageId String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder cardClickEvent(@NonNull String cardId,
                                                                        @NonNull String pageId) {
        // The card id takes the argument position that controlName has in buttonClickEvent.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.card_click",
                cardId, pageId);
    }

    /**
     * Card click model builder which builds a ControlClickEventModel with event type "analytics.useraction.card_click"
     *
     * @param cardId String
     * @param cardTitle  String
     * @param pageId String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder cardClickEvent(@NonNull String cardId,
                                                                        @NonNull String cardTitle,
                                                                        @NonNull String pageId) {
        // The card title sits between the card id and the page id, as the text does in the other
        // four-argument click overloads.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.card_click",
                cardId, cardTitle, pageId);
    }

    /**
     * Icon click model builder which builds a ControlClickEventModel with event type "analytics.useraction.icon_click"
     * @param iconId String
     * @param pageId String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder iconClickEvent(@NonNull String iconId,
                                                                        String pageId) {
        // pageId carries no @NonNull here, so a null page id is passed on to the constructor
        // unchanged.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.icon_click",
                iconId, pageId);
    }

    /**
     * Icon click model builder which builds a ControlClickEventModel with event type "analytics.useraction.icon_click"
     * @param iconId String
     * @param cardTitle String
     * @param pageId String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder iconClickEvent(@NonNull String iconId,
                                                                        @NonNull String cardTitle, String pageId) {
        // As with the two-argument overload, pageId may be null; only iconId and cardTitle are
        // marked @NonNull.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.icon_click",
                iconId, cardTitle, pageId);
    }

    /**
     * Link click model builder which builds ControlClickEventModel with event type "analytics.useraction.link_click"
     *
     * @param linkId String
     * @param pageId String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder linkClickEvent(@NonNull String linkId,
                                                                        @NonNull String pageId) {
        // The link id takes the control-name position in the constructor.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.link_click",
                linkId, pageId);
    }

    /**
     * Link click model builder which builds ControlClickEventModel with event type "analytics.useraction.link_click"
     *
     * @param linkId String
     * @param linkText  String
     * @param pageId String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder linkClickEvent(@NonNull String linkId,
                                                                        @NonNull String linkText,
                                                                        @NonNull String pageId) {
        // The link text goes between the link id and the page id, in the same order as the button
        // and card overloads.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.link_click",
                linkId, linkText, pageId);
    }

    /**
     * Tab Click model builder which builds ControlClickEventModel with event type "analytics.useraction.tab_click"
     *
     * @param tabName String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder tabClickEvent(@NonNull String tabName) {
        // Tab clicks carry no page id: null is passed in the page id position.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.tab_click",
                tabName, null);
    }

    /**
     * Tab Click model builder which builds ControlClickEventModel with event type "analytics.useraction.tab_click"
     *
     * @param tabName String
     * @param tabText String
     * @return ControlClickEventModel
     */
    public static synchronized ControlClickEventModelBuilder.Builder tabClickEvent(@NonNull String tabName,
                                                                       @NonNull String tabText) {
        // The tab text goes in the text position, and null again fills the page id position.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.tab_click",
                tabName, tabText, null);
    }


    /**
     * Switch Click event model builder which builds ControlClickEventModel with event type "analytics.useraction.switch_click."
     *  Allows developer to set the type of switch, name of the switch/toggle and the ON/OFF state of switch/toggle
     *
     * @param switchType String
     * @param controlName String
     * @param pageId String
     * @param switchState boolean
     * @param alertTitle String
     * @return ControlClickEventModelBuilder instance
     */

    public static synchronized ControlClickEventModelBuilder.Builder switchClickEvent(@NonNull String switchType,
                                                                          @NonNull String controlName,
                                                                          @NonNull String pageId,
                                                                          boolean switchState,
                                                                          @NonNull String alertTitle) {
        // Here the four-argument constructor gets (controlName, pageId, alertTitle), so pageId is
        // second, while the text overloads pass (name, text, pageId); the switch type and state
        // are chained on afterwards.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.switch_click",
                controlName, pageId, alertTitle).switchType(switchType)
                .switchState(switchState);
    }

    /**
     * Method which allows developer to create track click model
     *
     * @param eventType String
     * @param controlName String
     * @param pageId String
     * @return ControlClickEventModel, or null when eventType is null
     */
    public static synchronized ControlClickEventModelBuilder.Builder trackClickEvent(@NonNull String eventType,
                                                                         @NonNull String controlName,
                                                                         @NonNull String pageId) {
        // @NonNull is not enforced at run time, so a caller can still pass null; in that case no
        // builder is made.
        if (eventType != null) {
            return new ControlClickEventModelBuilder.Builder(eventType, controlName, pageId);
        }
        // A null event type is logged as an error, not thrown.
        AnalyticsSdkLog.e("trackClickEvent called with null eventType");
        // Callers must check the result for null before chaining on it.
        return null;
    }

    /**
     * Method which allows developer to create track click model
     *
     * @param eventType String
     * @param controlName String
     * @param pageId String
     * @param alertTitle String
     * @return ControlClickEventModel, or null when eventType is null
     */
    @Nullable
    public static synchronized ControlClickEventModelBuilder.Builder trackClickEvent(@NonNull String eventType,
                                                                         @NonNull String controlName,
                                                                         @NonNull String pageId,
                                                                         @NonNull String alertTitle) {
        // Starts as null and stays null unless a builder is created, so the single return covers
        // both cases.
        ControlClickEventModelBuilder.Builder builder = null;
        if (eventType != null) {
            // eventType is caller-chosen here rather than fixed, and alertTitle is the fourth
            // constructor argument, after the page id.
            builder = new ControlClickEventModelBuilder.Builder(eventType, controlName, pageId, alertTitle);
        } else {
            // Same handling as the three-argument overload: log the error and fall through to
            // return null.
            AnalyticsSdkLog.e("trackClickEvent called with null eventType");
        }
        return builder;
    }

    /**
     * All card identifiers are required; setCardLoadStart takes no argument and is called after
     * the identifiers are set.
     */
    public static synchronized LifeCycleModelBuilder.Builder cardLoadStartEvent(@NonNull String activityName,
                                                                         @NonNull String cardId,
                                                                         @NonNull String cardRenderUuid,
                                                                         @NonNull String variantId,
                                                                         @NonNull UUID cardUuid){
        // Constructor order here is (activityName, eventType); pageEvent passes its arguments in
        // the same order.
        return new LifeCycleModelBuilder.Builder(activityName,
                "analytics.lifecycle.card_load_start")
                .setCardId(cardId)
                .setCardUUID(cardUuid)
                .setVariantId(variantId)
                .setCardRenderUuid(cardRenderUuid)
                .setCardLoadStart();
    }

    public static synchronized LifeCycleModelBuilder.Builder cardLoadStopEvent(@NonNull String activityName,
                                                                        @NonNull String cardId,
                                                                        @NonNull String cardRenderUuid,
                                                                        @NonNull String variantId,
                                                                        boolean downloadState,
                                                                        @NonNull UUID cardUuid){
        // Same fields as the load start, plus the download state flag; setCardLoadStop takes no
        // argument and comes last in the chain.
        return new LifeCycleModelBuilder.Builder(activityName,
                "analytics.lifecycle.card_load_stop")
                .setCardId(cardId)
                .setCardUUID(cardUuid)
                .setVariantId(variantId)
                .setCardRenderUuid(cardRenderUuid)
                .setDownloadState(downloadState)
                .setCardLoadStop();
    }

    public static synchronized AnalyticsEventModelBuilder.Builder contentViewEvent(@NonNull String pageId,
                                                                       @NonNull String cardId,
                                                                       @NonNull String cardRenderUuid,
                                                                       @NonNull String variantId){
        // A content view is recorded under the card_view user-action type and carries the page id
        // together with the card identifiers.
        return new AnalyticsEventModelBuilder.Builder("analytics.useraction.card_view")
                .setPageId(pageId)
                .setCardId(cardId)
                .setCardRenderUuid(cardRenderUuid)
                .setVariantId(variantId);
    }

    public static synchronized LifeCycleModelBuilder.Builder deepLinkEvent(@NonNull String deepLinkRedirect,
                                                                   @NonNull String deepLinkDestination,
                                                                   String externalCampaignId) {
        // externalCampaignId has no @NonNull, so it may be null and is passed on unchanged; the
        // redirect and destination are required.
        return new LifeCycleModelBuilder.Builder()
                .setEventType("analytics.lifecycle.deeplink")
                .setDeepLinkRedirect(deepLinkRedirect)
                .setDeepLinkDestination(deepLinkDestination)
                .setExternalCampaignId(externalCampaignId);
    }

    public static synchronized LifeCycleModelBuilder.Builder foregroundStartEvent(@NonNull UUID foregroundUuid,
                                                                          boolean isSessionStarted) {
        // The event type is set through setEventType rather than the constructor, and the
        // session-started flag travels with the foreground UUID.
        return new LifeCycleModelBuilder.Builder()
                .setEventType("analytics.lifecycle.foreground_start")
                .setForegroundUUID(foregroundUuid)
                .setIsSessionStarted(isSessionStarted)
                .setForegroundStart();
    }

    public static synchronized LifeCycleModelBuilder.Builder foregroundStopEvent(@NonNull UUID foregroundUuid) {
        // Unlike the start event, no session flag is set; only the UUID and the stop marker are.
        return new LifeCycleModelBuilder.Builder()
                .setEventType("analytics.lifecycle.foreground_stop")
                .setForegroundUUID(foregroundUuid)
                .setForegroundStop();
    }

    public static synchronized GenericEventModelBuilder.Builder genericEvent(@NonNull Map<String, String> genericEventDataMap) {
        // The caller's map goes straight into the builder constructor as the event data, under one
        // fixed generic event type.
        return new GenericEventModelBuilder.Builder("analytics.useraction.generic_analytics_event",
                genericEventDataMap);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder getInlineAttempt(@NonNull String transactionId){
        return new AnalyticsEventModelBuilder.Builder("analytics.useraction.store_getinline_attempt")
                .setStoreId(transactionId)
                .transactionId(transactionId);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder getInlineOutcome(@NonNull String duration){
        return new AnalyticsEventModelBuilder.Builder("analytics.useraction.store_getinline_outcome")
                .setStoreId(duration)
                .eventDuration(duration);
    }

    /**
     * Switch Click event model builder which builds ControlClickEventModel with event type "analytics.useraction.switch_click"
     *
     * @param switchType type of the switch, e.g. TOGGLE or SWITCH.
     * @param controlName unique identifier of the switch.
     * @param switchState ON/OFF
     * @param pageId name of the page
     * @return ControlClickEventModelBuilder instance
     */
    public static synchronized ControlClickEventModelBuilder.Builder switchClickEvent(@NonNull String switchType,
                                                                          @NonNull String controlName,
                                                                          boolean switchState,
                                                                          @NonNull String pageId) {
        // This overload has no alert title and puts switchState before pageId, while the
        // five-argument overload puts pageId third and the boolean fourth; the two differ in
        // argument count, so calls cannot be confused between them.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.switch_click",
                controlName, pageId)
                .switchType(switchType)
                .switchState(switchState);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder idpPurchaseAttemptEvent(@NonNull String idpName,
                                                                              @NonNull String idpPrice,
                                                                              @NonNull String idpSoc,
                                                                              @NonNull UUID idpUuid,
                                                                              @NonNull String idpEffectiveDate) {
        // The UUID's string form also serves as the transaction id; for example, a UUID printed as
        // 123e4567-e89b-12d3-a456-426614174000 is passed to transactionId as that exact text.
        return new AnalyticsEventModelBuilder.Builder()
                .setEventType("analytics.useraction.idp_purchase_attempt")
                .setIdpName(idpName)
                .setIdpPrice(idpPrice)
                .setIdpSoc(idpSoc)
                .setIdpUuid(idpUuid)
                .setIdpEffectiveDate(idpEffectiveDate)
                .transactionId(idpUuid.toString());
    }

    public static synchronized AnalyticsEventModelBuilder.Builder idpPurchaseOutcomeEvent(@NonNull String idpName,
                                                                              @NonNull String idpPrice,
                                                                              @NonNull String idpSoc,
                                                                              @NonNull UUID idpUuid,
                                                                              @NonNull String idpEffectiveDate,
                                                                              boolean purchaseSuccess,
                                                                              @NonNull String failReason) {
        // Attempt factories pass the UUID string to transactionId, and the matching outcome
        // factories pass the same UUID string to eventDuration, so an attempt and its outcome
        // built with one UUID share that value.
        return new AnalyticsEventModelBuilder.Builder()
                .setEventType("analytics.useraction.idp_purchase_outcome")
                .setIdpName(idpName)
                .setIdpPrice(idpPrice)
                .setIdpSoc(idpSoc)
                .setIdpUuid(idpUuid)
                .setIdpEffectiveDate(idpEffectiveDate)
                .setIdpPurchaseSuccess(purchaseSuccess)
                .setIdpPurchaseFailReason(failReason)
                .eventDuration(idpUuid.toString());
    }

    public static synchronized InstallReferrerDetailsInfo.Builder installReferrerDetailsInfo(){
        // Takes no arguments; all install-referrer values are set later on the returned builder.
        return new InstallReferrerDetailsInfo.Builder();
    }

    public static synchronized ControlClickEventModelBuilder.Builder menuSelectionEvent(@NonNull String menuName,
                                                                            @NonNull String menuItemName,
                                                                            @NonNull String pageId) {
        // The one-argument constructor sets only the event type; the menu name, the item name and
        // the page id are all added through chained setters.
        return new ControlClickEventModelBuilder.Builder("analytics.useraction.menu_selection")
                .menuName(menuName).menuItemName(menuItemName).pageId(pageId);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder navigateEvent(@NonNull String destination,
                                                                    @NonNull String pageId) {
        // The destination and the page id are both required and are set after the type-only
        // constructor.
        return new AnalyticsEventModelBuilder.Builder("analytics.useraction.navigate")
                .setDestination(destination)
                .setPageId(pageId);
    }

    public static synchronized NotificationClickEvent.Builder notificationClickEvent(@NonNull String notificationUuid) {
        // Passes the notification id straight to NotificationClickEvent.Builder, with no event
        // type string chosen here.
        return new NotificationClickEvent.Builder(notificationUuid);
    }

    /**
     * Parameters arrive as (pageType, pageId), but pageId is the value handed to the constructor
     * and pageType is set through setPagetype.
     */
    public static synchronized LifeCycleModelBuilder.Builder pageEvent(@NonNull String pageType, @NonNull String pageId){
        // Argument order is (pageId, eventType) here, like the other lifecycle factories, which pass
        // the name first.
        return new LifeCycleModelBuilder.Builder(pageId,
                "analytics.activity.page_view")
                .setPagetype(pageType);
    }

    public static synchronized LifeCycleModelBuilder.Builder pageFetchStart(@NonNull String pageId,
                                                                    @NonNull String pageType){
        // Parameter order here is (pageId, pageType), the reverse of pageEvent and pageViewStart,
        // so positional callers must match each method.
        return new LifeCycleModelBuilder.Builder(pageId,
                "analytics.lifecycle.page_fetch_start")
                .setPagetype(pageType)
                .setPageFetchStart();
    }

    public static synchronized LifeCycleModelBuilder.Builder pageFetchStop(@NonNull String pageId,
                                                                   int responseCode,
                                                                   @NonNull String pageType){
        // The response code, for example 200 or 404, is passed together with the page type to
        // setPageFetchStop, so setPagetype is not called separately.
        return new LifeCycleModelBuilder.Builder(pageId,
                "analytics.lifecycle.page_fetch_stop")
                .setPageFetchStop(responseCode,
                        pageType);
    }

    public static synchronized PageViewAdobeModel.Builder pageViewAdobe(@NonNull String pageName,@NonNull String pageType){
        // Without a UUID argument, any page UUID is left to PageViewAdobeModel.Builder.
        return new PageViewAdobeModel.Builder(pageName,pageType);
    }

    public static synchronized PageViewAdobeModel.Builder pageViewAdobe(@NonNull String pageName,@NonNull String pageType,@NonNull UUID pageUuid){
        // Same as the two-argument overload, but the caller supplies the page UUID.
        return new PageViewAdobeModel.Builder(pageName,pageType,pageUuid);
    }
    public static synchronized PageViewStartModel.Builder pageViewStart(@NonNull String pageType,@NonNull String pageId){
        // Both the page type and the page id are required for a page view start.
        return new PageViewStartModel.Builder(pageType, pageId);
    }

    public static synchronized PageViewStopModel.Builder pageViewStop(@NonNull String pageType, @Nullable String pageId){
        // pageId is @Nullable here, unlike pageViewStart, so a stop event may be built without a
        // page id.
        return new PageViewStopModel.Builder(pageType, pageId);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder paymentAttemptEvent(@NonNull UUID paymentUuid) {
        // setOsLanguage takes no argument, so the language value is not supplied by the caller;
        // the payment UUID string also becomes the transaction id.
        return new AnalyticsEventModelBuilder.Builder()
                .setEventType("analytics.useraction.payment_attempt")
                .setPaymentUuid(paymentUuid)
                .setOsLanguage()
                .transactionId(paymentUuid.toString());
    }

    public static synchronized AnalyticsEventModelBuilder.Builder paymentOutcomeEvent(@NonNull UUID paymentUuid,
                                                                          boolean paymentSucceeded){
        // The outcome pairs with paymentAttemptEvent through the same UUID string, here passed to
        // eventDuration, together with the success flag.
        return new AnalyticsEventModelBuilder.Builder()
                .setEventType("analytics.useraction.payment_outcome")
                .paymentSucceeded(paymentSucceeded)
                .setPaymentUuid(paymentUuid)
                .setOsLanguage()
                .eventDuration(paymentUuid.toString());
    }

    public static synchronized AnalyticsEventModelBuilder.Builder storeAppointmentAttempt(@NonNull String transactionId) {
        return new AnalyticsEventModelBuilder.Builder(
                "analytics.useraction.store_appt_attempt")
                .setStoreId(transactionId)
                .transactionId(transactionId);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder scheduleCallbackEvent(@NonNull String callTopic,
                                                                            @NonNull String scheduledMsisdn,
                                                                            @NonNull List<Date> presentedTimeSlots,
                                                                            @NonNull Date selectedSlot,
                                                                            @NonNull boolean scheduleSuccess){
        // The presented slots and the selected slot are passed as given; this method does not
        // check that the selected slot is one of the presented ones.
        return new AnalyticsEventModelBuilder.Builder("analytics.useraction.schedule_callback")
                .setCallTopic(callTopic)
                .setScheduledMsisdn(scheduledMsisdn)
                .setPresentedTimeSlots(presentedTimeSlots)
                .setSelectedSlot(selectedSlot)
                .setScheduleSuccess(scheduleSuccess);
    }

    public static synchronized LifeCycleModelBuilder.Builder serviceStartEvent(@NonNull String intentClassName,
                                                                       @NonNull UUID serviceUuid) {
        // The intent class name is stored through setActivityClassName, the same field the
        // activity events use.
        return new LifeCycleModelBuilder.Builder()
                .setEventType("analytics.lifecycle.service_start")
                .setActivityClassName(intentClassName)
                .setServiceUUID(serviceUuid)
                .setServiceStart();
    }

    public static synchronized LifeCycleModelBuilder.Builder serviceStopEvent(@NonNull String intentClassName,
                                                                      @NonNull UUID serviceUuid) {
        // Mirrors serviceStartEvent with the stop type and the stop marker; both take the service
        // UUID.
        return new LifeCycleModelBuilder.Builder()
                .setEventType("analytics.lifecycle.service_stop")
                .setActivityClassName(intentClassName)
                .setServiceUUID(serviceUuid)
                .setServiceStop();
    }

    public static synchronized SettingsInfoEvent.Builder settingInfoEvent(@NonNull ArrayMap<String, Boolean> notificationMap){
        // Takes an android.util.ArrayMap of setting names to Boolean values and passes it straight
        // to the builder.
        return new SettingsInfoEvent.Builder(notificationMap);
    }

    public static synchronized SoftwareEvent.Builder softwareEvent(@NonNull String appId,
                                                       @NonNull String appVersion,
                                                       Context context){
        // context has no @NonNull, so it may be null as far as this method is concerned; it is
        // passed through with the app id and version.
        return new SoftwareEvent.Builder(appId, appVersion, context);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder storeAppointmentCancelled(@NonNull String storeId){
        // Only the store id is set for a cancellation; no transaction id or duration is attached.
        return new AnalyticsEventModelBuilder.Builder(
                "analytics.useraction.store_appt_cancelled")
                .setStoreId(storeId);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder storeAppointmentOutcome(@NonNull String duration){
        return new AnalyticsEventModelBuilder.Builder(
                "analytics.useraction.store_appt_outcome")
                .setStoreId(duration)
                .eventDuration(duration);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder storeSearchAttempt(@NonNull UUID storeSearchUUID,
                                                                         @NonNull Double storeSearchLat,
                                                                         @NonNull Double storeSearchLong){
        // Coordinates are boxed Doubles, and the search UUID string doubles as the transaction id,
        // which storeSearchOutcome later passes to eventDuration.
        return new AnalyticsEventModelBuilder.Builder("analytics.useraction.store_search_attempt")
                .setStoreSearchUUID(storeSearchUUID)
                .setStoreSearchLat(storeSearchLat)
                .setSearchLong(storeSearchLong)
                .transactionId(storeSearchUUID.toString());
    }

    public static synchronized AnalyticsEventModelBuilder.Builder storeSearchOutcome(@NonNull UUID storeSearchUUID,
                                                                         @NonNull Double storeSearchLat,
                                                                         @NonNull Double storeSearchLong,
                                                                         @NonNull Long storesFound,
                                                                         @NonNull Boolean storeSearchSuccess,
                                                                         @Nullable String searchFailReason){
        // searchFailReason is @Nullable, so a successful search can pass null; the stores-found
        // count and the success flag are boxed and required.
        return new AnalyticsEventModelBuilder.Builder("analytics.useraction.store_search_outcome")
                .setStoreSearchUUID(storeSearchUUID)
                .setStoreSearchLat(storeSearchLat)
                .setSearchLong(storeSearchLong)
                .setStoresFound(storesFound)
                .setStoreSearchSuccess(storeSearchSuccess)
                .setSearchFailReason(searchFailReason)
                .eventDuration(storeSearchUUID.toString());
    }
    public static synchronized SubscriberDetailsEvent.Builder userInfoEvent(boolean isThrottled){
        // Only the throttled flag is supplied here; other subscriber details are set on the
        // returned builder.
        return new SubscriberDetailsEvent.Builder(isThrottled);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder userLoginAttempt(@NonNull String loginType,
                                                                       @NonNull String tokenType){
        // createLoginTransId takes no argument, so the login transaction id is produced inside the
        // builder rather than passed in by the caller.
        return new AnalyticsEventModelBuilder.Builder("tmoid.asdk.login_attempt")
                .setTokenType(tokenType)
                .createLoginTransId()
                .setLoginType(loginType);
    }

    public static synchronized AnalyticsEventModelBuilder.Builder userLoginOutcome(@NonNull String loginType,
                                                                       @NonNull String tokenType,
                                                                       boolean loginSucceeded,
                                                                       Long duration){
        // Unlike the other outcome factories, no transaction id or eventDuration call is made; the
        // duration is given directly as a Long, which may be null since it is not annotated.
        return new AnalyticsEventModelBuilder.Builder("tmoid.asdk.login_outcome")
                .setLoginType(loginType)
                .setTokenType(tokenType)
                .setLoginSucceeded(loginSucceeded)
                .setDuration(duration);
    }
}
