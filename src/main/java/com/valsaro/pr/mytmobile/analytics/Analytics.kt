/*
 * Turns page views, clicks, alerts, app lifecycle, install referrer and deep link data into
 * analytics events by filling TmoAnalytics builders and finishing each chain with build(). Most
 * public methods follow one pattern: they write a description through logEvent, create a builder
 * from the matching TmoAnalytics factory with its required fields, set optional fields only when
 * present or replace nulls with empty strings, and attach the caller's class name as componentId.
 * Page views come in start/stop pairs per page type and go through the private startPageView and
 * stopPageView helpers, and a start can also send a pageViewAdobe event. The object also holds
 * three nullable global identifiers and shared key and value constants.
 */
package com.valsaro.pr.mytmobile.analytics

import android.annotation.SuppressLint
import android.net.Uri

import com.android.installreferrer.api.ReferrerDetails
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.EventParameter
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pr.mytmobile.deeplink.CampaignID

import java.util.Date
import java.util.UUID

object Analytics {
    /**
     * Always asks startPageView for the extra pageViewAdobe event (withAdobe true) and passes no
     * web URL; a null pageId is sent as an empty string.
     */
    @JvmStatic
    fun trueNativePageViewStart(pageId: String?, componentId: Class<*>) =
        startPageView("True Native", nullToEmpty(pageId), componentId, true, null)

    /**
     * The stop side only sends pageViewStop, with no second event, whether or not the start sent
     * pageViewAdobe.
     */
    @JvmStatic
    fun trueNativePageViewStop(pageId: String?, componentId: Class<*>) =
        stopPageView("True Native", nullToEmpty(pageId), componentId)


    /**
     * Unlike the True Native and SDK starts, the caller decides whether the second pageViewAdobe
     * event goes out.
     */
    @JvmStatic
    fun nativePageViewStart(pageId: String?, componentId: Class<*>, withAdobe: Boolean) =
        startPageView("Native", nullToEmpty(pageId), componentId, withAdobe, null)

    @JvmStatic
    fun nativePageViewStop(pageId: String?, componentId: Class<*>) =
        stopPageView("Native", nullToEmpty(pageId), componentId)


    /**
     * A web start never sends pageViewAdobe, but it passes the URL so that startPageView sets
     * webUrl on the start builder.
     */
    @JvmStatic
    fun webPageViewStart(pageId: String?, componentId: Class<*>, webPageUrl: String) =
        startPageView("Webview", nullToEmpty(pageId), componentId, false, webPageUrl)

    /**
     * Builds its own stop event instead of calling stopPageView because the web stop also carries
     * webPageUrl; otherwise it matches stopPageView with type Webview.
     */
    @JvmStatic
    fun webPageViewStop(pageId: String?, componentId: Class<*>, webPageUrl: String) {
        logEvent(AnalyticsLogEvent.PAGE_VIEW_STOP, "Type: Webview, pageId: ${nullToEmpty(pageId)}, componentId: $componentId, webPageUrl: $webPageUrl")
        TmoAnalytics.pageViewStop(
            "Webview",
            nullToEmpty(pageId)
        )
            .also { it.webPageUrl(webPageUrl) }
            .also { it.componentId(componentId.name) }
            .build()
    }

    /**
     * Same as the True Native start apart from the type string, so it also always adds the
     * pageViewAdobe event.
     */
    @JvmStatic
    fun sdkPageViewStart(pageId: String?, componentId: Class<*>) =
        startPageView("SDK", nullToEmpty(pageId), componentId, true, null)

    @JvmStatic
    fun sdkPageViewStop(pageId: String?, componentId: Class<*>) =
        stopPageView("SDK", nullToEmpty(pageId), componentId)


    /**
     * The two fetch starts differ only in the type string passed to startPageFetch; the status of
     * a fetch is reported later through pageFetchStop.
     */
    @JvmStatic
    fun webPageFetchStart(pageId: String?, componentId: Class<*>) {
        startPageFetch(nullToEmpty(pageId), "Webview", componentId)
    }


    @JvmStatic
    fun nativePageFetchStart(pageId: String?, componentId: Class<*>) {
        startPageFetch(nullToEmpty(pageId), "Native", componentId)
    }


    /**
     * All identifiers come from the card, and a card without a campaignId still sends that field
     * as an empty string instead of leaving it unset.
     */
    @JvmStatic
    fun contentViewEvent(pageId: String?, card: CeCard, componentId: Class<*>) {
        logEvent(AnalyticsLogEvent.CONTENT_VIEW_EVENT, "pageId: ${nullToEmpty(pageId)}, cardId: ${card.cardId}, cardRenderUUID: ${card.cardRenderUuid}, variantId: ${card.variantId}, campaignId: ${card.campaignId}, componentId: ${componentId.name}")

        val contentBuilder = TmoAnalytics.contentViewEvent(
            nullToEmpty(pageId),
            card.cardId,
            card.cardRenderUuid,
            card.variantId
        )
        contentBuilder.campaignId(card.campaignId ?: "") //Optional
            .componentId(componentId.name)
            .build()
    }

    /**
     * Overload for callers that hold the identifiers but no CeCard; every value is non-null here,
     * so campaignId is always set exactly as given.
     */
    @JvmStatic
    fun contentViewEvent(
        pageId: String?,
        cardId: String,
        cardRenderUuid: String,
        variantId: String,
        campaignId: String,
        componentId: Class<*>
    ) {
        logEvent(AnalyticsLogEvent.CONTENT_VIEW_EVENT, "pageId: ${nullToEmpty(pageId)}, cardId: ${cardId}, cardRenderUUID: ${cardRenderUuid}, variantId: ${variantId}, campaignId: ${campaignId}, componentId: ${componentId.name}")

        val contentBuilder = TmoAnalytics.contentViewEvent(
            nullToEmpty(pageId),
            cardId,
            cardRenderUuid,
            variantId
        )
        contentBuilder.campaignId(campaignId) //Optional
            .componentId(componentId.name)
            .build()
    }

    @SuppressLint("DefaultLocale")
    fun scheduleCallbackEvent(
        callTopic: String?,
        scheduledMsisdn: String?,
        presentedTimeSlots: List<Date>,
        selectedSlot: Date,
        scheduleOutcome: Boolean,
        appointmentId: String?,
        componentId: Class<*>
    ) {
        logEvent(AnalyticsLogEvent.SCHEDULE_CALLBACK_EVENT, "callTopic: $callTopic, scheduledMsisdn: $scheduledMsisdn, presentedTimeSlots(amount): ${presentedTimeSlots.size}, selectedSlot: $selectedSlot, scheduleOutcome: $scheduleOutcome, appointmentId: $appointmentId, componentId: ${componentId.name}")

        // A null callTopic or scheduledMsisdn is sent as an empty string, because the factory
        // takes non-null values.
        val scheduleBuilder = TmoAnalytics.scheduleCallbackEvent(
            callTopic.orEmpty(),
            scheduledMsisdn.orEmpty(),
            presentedTimeSlots,
            selectedSlot,
            scheduleOutcome
        )
        // appointmentId is the one optional field: when it is null the builder field is left unset
        // rather than set to an empty string.
        appointmentId?.let {
            scheduleBuilder.appointmentId(appointmentId)
        }
        scheduleBuilder
            .componentId(componentId.name)
            .build()
    }


    /**
     * appointmentId is required, and a null cancelReason is both logged and sent as an empty
     * string.
     */
    @JvmStatic
    fun callBackCancelledEvent(appointmentId: String, cancelReason: String?, componentId: Class<*>) {
        logEvent(AnalyticsLogEvent.CALLBACK_CANCELLED_EVENT, "appointmentId: $appointmentId, cancelReason: ${cancelReason ?: ""}, componentId: ${componentId.name}")

        TmoAnalytics.callBackCancelledEvent(
            appointmentId,
            cancelReason.orEmpty()
        )
            .componentId(componentId.name)
            .build()
    }

    @JvmStatic
    @JvmOverloads
    fun genericEvent(eventType: GenericEvent, parametersMap: Map<String, String>? = null) {
        val genericParamsMap: MutableMap<String, String> = mutableMapOf()
        // The type entry goes in first, so putAll can overwrite it: an eventType named A with the
        // map {type=x, b=c} sends {type=x, b=c}. mutableMapOf keeps insertion order, so type stays
        // the first key in either case.
        genericParamsMap["type"] = eventType.name
        // A null map and an empty map are handled the same way and leave only the type entry.
        if (parametersMap?.isNotEmpty() == true) {
            genericParamsMap.putAll(parametersMap)
        }
        TmoAnalytics.genericEvent(genericParamsMap)
            .build()
    }

    /**
     * Unwraps the attributes: a null controlName or pageId becomes an empty string, while
     * elementLocation and pageDestination are passed through as AnalyticAttrs declares them.
     */
    @JvmStatic
    fun buttonClickEvent(analyticAttrs: AnalyticAttrs, componentId: Class<*>) {
        buttonClickEvent(
            analyticAttrs.controlName.orEmpty(),
            analyticAttrs.elementLocation,
            analyticAttrs.pageId.orEmpty(),
            analyticAttrs.pageDestination,
            componentId
        )
    }

    @JvmStatic
    fun buttonClickEvent(
        controlName: String,
        elementLocation: String,
        pageId: String?,
        pageDestination: String?,
        componentId: Class<*>
    ) {
        logEvent(AnalyticsLogEvent.BUTTON_CLICK_EVENT, "controlName: $controlName, elementLocation: $elementLocation, pageId: ${nullToEmpty(pageId)}, pageDestination: $pageDestination, componentId: ${componentId.name}")

        TmoAnalytics.buttonClickEvent(
            controlName,
            elementLocation,
            nullToEmpty(pageId)
        ).also {
            // pageDestination is optional and is left unset on the builder when null.
            if (pageDestination != null) {
                it.pageDestination(pageDestination)
            }
        }
            .componentId(componentId.name)
            .build()
    }

    /**
     * Sends exactly one event per call: either the event type named by a matching card content
     * element, or a plain card click when there is no match.
     */
    @JvmStatic
    fun cardClickEvent(
        controlName: String,
        elementLocation: String,
        pageId: String?,
        card: CeCard?,
        cta: CeCta?,
        componentId: Class<*>
    ) {
        // cta.url is used for both pageDestination and urlDestination, and a missing cta or url
        // gives an empty string. variantId and campaignId also default to empty, but cardId and
        // cardRenderUuid are passed as null when card is null.
        val pageDestination = cta?.url.orEmpty()
        val variantId = card?.variantId.orEmpty()
        val campaignId = card?.campaignId.orEmpty()

        logEvent(
            AnalyticsLogEvent.CARD_CLICK_EVENT, "controlName: $controlName, " +
                    "elementLocation: $elementLocation, " +
                    "pageId: ${nullToEmpty(pageId)}, " +
                    "cardId: ${card?.cardId}, " +
                    "cardRenderUuid: ${card?.cardRenderUuid}, " +
                    "variantId: ${card?.variantId}, " +
                    "pageDestination: ${pageDestination}, " +
                    "urlDestination: $pageDestination, " +
                    "campaignId: ${card?.campaignId}, " +
                    "componentId: ${componentId.name}"
        )

        // If a content element with an event type matches the ctaId, track that event instead of the card click
        var cardClickEvent = true
        // Searching for a specific event needs both a cta id and a card; without either, the plain
        // card click below is used.
        if (cta?.ctaId != null && card != null) {
            // Picks the first element that has an event type and the same ctaId. For cta id c1 and
            // elements [(no type, c1), (type T, c1)], the second one wins and T is tracked.
            val element = card.payload?.contentElements?.firstOrNull {
                it.eventType != null && it.ctaId != null && it.ctaId == cta.ctaId
            }

            if (element != null) {
                // The flag is cleared as soon as a matching element exists, so the card click
                // block below is skipped whatever trackClickEvent returns.
                cardClickEvent = false
                // The element's eventType decides which event is tracked; the non-null check in
                // the search above is what makes the !! hold.
                TmoAnalytics.trackClickEvent(
                    element.eventType!!,
                    controlName,
                    elementLocation,
                    nullToEmpty(pageId)
                )?.also {
                    it.apply {
                        it.cardId(card.cardId)
                            .cardRenderUuid(card.cardRenderUuid)
                            .variantId(variantId)
                            .pageDestination(pageDestination)
                            .urlDestination(pageDestination)
                            .campaignId(campaignId)
                            .componentId(componentId.name)
                            .build()
                    }
                }
            }
        }
        // Reached when there was no cta id, no card, no payload elements or no matching element.
        if (cardClickEvent) {
            TmoAnalytics.cardClickEvent(
                controlName,
                elementLocation,
                nullToEmpty(pageId)
            ).also {
                it.cardId(card?.cardId)
                    .cardRenderUuid(card?.cardRenderUuid)
                    .variantId(variantId)
                    .pageDestination(pageDestination)
                    .urlDestination(pageDestination)
                    .campaignId(campaignId)
                    .componentId(componentId.name)
                    .build()
            }
        }
    }

    /**
     * Flat overload in which only variantId, cardId and pageDestination are optional, each set
     * only when non-null. It sends no campaignId, cardRenderUuid or urlDestination, and a null
     * controlName becomes an empty string.
     */
    @JvmStatic
    fun cardClickEvent(
        controlName: String?,
        elementLocation: String,
        cardId: String?,
        pageId: String?,
        variantId: String?,
        pageDestination: String?,
        componentId: Class<*>
    ) {
        logEvent(AnalyticsLogEvent.CARD_CLICK_EVENT, "controlName: $controlName, elementLocation: $elementLocation, cardId: $cardId, pageId: ${nullToEmpty(pageId)}, variantId: ${variantId}, pageDestination: $pageDestination, componentId: ${componentId.name}")

        TmoAnalytics.cardClickEvent(
            controlName.orEmpty(),
            elementLocation,
            nullToEmpty(pageId)
        ).also {
            if (variantId != null) {
                it.variantId(variantId)
            }
            if (cardId != null) {
                it.cardId(cardId)
            }
            if (pageDestination != null) {
                it.pageDestination(pageDestination)
            }
        }
            .componentId(componentId.name)
            .build()
    }

    /**
     * Sends nothing, not even a log line, unless controlName, pageId and action are all non-null.
     * The !! calls read the properties again after that check. This path always passes a null
     * pageDestination.
     */
    @JvmStatic
    fun iconClickEvent(analyticAttrs: AnalyticsIconAttrs, componentId: Class<*>) {
        if (analyticAttrs.controlName != null && analyticAttrs.pageId != null && analyticAttrs.action != null) {
            iconClickEvent(
                analyticAttrs.controlName!!,
                analyticAttrs.getElementLocation(),
                analyticAttrs.pageId!!,
                analyticAttrs.iconId,
                analyticAttrs.action!!,
                null,
                componentId
            )
        }
    }

    /**
     * action is always set, while iconId and pageDestination are set only when non-null.
     */
    @JvmStatic
    fun iconClickEvent(
        controlName: String,
        elementLocation: String,
        pageId: String?,
        iconId: String?,
        action: String,
        pageDestination: String?,
        componentId: Class<*>
    ) {
        logEvent(AnalyticsLogEvent.ICON_CLICK_EVENT, "controlName: $controlName, elementLocation: $elementLocation, pageId: ${nullToEmpty(pageId)}, iconId: $iconId, action: $action, pageDestination: $pageDestination, componentId: ${componentId.name}")

        TmoAnalytics.iconClickEvent(
            controlName, elementLocation, nullToEmpty(pageId)
        ).also { builder ->
            builder.action(action)
            iconId?.let {
                builder.iconId(iconId)
            }
            pageDestination?.let {
                builder.pageDestination(pageDestination)
            }
        }
            .componentId(componentId.name)
            .build()
    }

    /**
     * isSessionStarted is passed to the builder unchanged; this object keeps no session state of
     * its own.
     */
    @JvmStatic
    fun foregroundStartEvent(foreGroundUUID: UUID, isSessionStarted: Boolean, componentId: Class<*>) {
        logEvent(AnalyticsLogEvent.FOREGROUND_START_EVENT, "foreGroundUUID: $foreGroundUUID, isSessionStarted: $isSessionStarted, componentId: ${componentId.name}")

        TmoAnalytics.foregroundStartEvent(
            foreGroundUUID,
            isSessionStarted
        )
            .componentId(componentId.name)
            .build()
    }

    @JvmStatic
    fun foregroundStopEvent(foreGroundUUID: UUID, componentId: Class<*>) {
        logEvent(AnalyticsLogEvent.FOREGROUND_STOP_EVENT, "foreGroundUUID: $foreGroundUUID, componentId: ${componentId.name}")

        TmoAnalytics.foregroundStopEvent(foreGroundUUID)
            .componentId(componentId.name)
            .build()
    }

    /**
     * Unlike most events here, no componentId is attached. The referrer string and both timestamps
     * come from the install referrer library's ReferrerDetails.
     */
    @JvmStatic
    fun installReferrerDetailsInfo(referrerDetails: ReferrerDetails) {
        val installReferrer = referrerDetails.installReferrer
        // The referrer API reports seconds, Date expects milliseconds
        val installBeginTime = Date(referrerDetails.installBeginTimestampSeconds * 1000L)
        // The click time is converted the same way, so 90 seconds becomes Date(90000).
        val referrerClickTimestamp = Date(referrerDetails.referrerClickTimestampSeconds * 1000L)

        logEvent(AnalyticsLogEvent.INSTALL_REFERRER_DETAILS_INFO, "installReferrer: $installReferrer, installBeginTime: $installBeginTime, referrerClickTimestamp: $referrerClickTimestamp")

        TmoAnalytics.installReferrerDetailsInfo()
            .installReferrer(installReferrer)
            .installBeginTime(installBeginTime)
            .referrerClickTimestamp(referrerClickTimestamp)
            .build()
    }

    /**
     * If controlName or elementLocation is null, the call is dropped without logging. A null
     * pageDestination is sent as an empty string, not left unset.
     */
    @JvmStatic
    fun linkClickEvent(
        controlName: String?,
        elementLocation: String?,
        pageId: String?,
        pageDestination: String?,
        componentId: Class<*>
    ) {
        if (controlName != null && elementLocation != null) {
            logEvent(AnalyticsLogEvent.LINK_CLICK_EVENT, "controlName: $controlName, elementLocation: $elementLocation, pageId: $pageId, pageDestination: $pageDestination, componentId: ${componentId.name}")

            TmoAnalytics.linkClickEvent(
                controlName,
                elementLocation,
                nullToEmpty(pageId)
            )
                .pageDestination(pageDestination.orEmpty())
                .componentId(componentId.name)
                .build()
        }
    }

    /**
     * pageId comes last in the parameter list and is optional. Unlike most events here it is not
     * turned into an empty string: the factory takes no pageId, and the field is set only when
     * non-null.
     */
    @JvmStatic
    fun tabClickEvent(
        controlName: String,
        elementLocation: String,
        urlDestination: String?,
        pageDestination: String?,
        componentId: Class<*>,
        pageId: String?
    ) {
        logEvent(AnalyticsLogEvent.TAB_CLICK_EVENT, "controlName: $controlName, elementLocation: $elementLocation, urlDestination: $urlDestination, pageDestination: $pageDestination, componentId: ${componentId.name}, pageId: $pageId")

        TmoAnalytics.tabClickEvent(
            controlName,
            elementLocation
        ).also { tabClickBuilder ->
            urlDestination?.let {
                tabClickBuilder.urlDestination(urlDestination)
            }
            pageDestination?.let {
                tabClickBuilder.pageDestination(pageDestination)
            }
            pageId?.let {
                tabClickBuilder.pageId(pageId)
            }
        }.componentId(componentId.name)
            .build()
    }

    /**
     * A null CTA becomes an empty notificationDestination. The whole parameter list goes to the
     * builder, while the log line shows only its size.
     */
    @JvmStatic
    @SuppressLint("DefaultLocale")
    fun notificationClickEvent(
        notificationTitle: String,
        notificationBody: String,
        notificationCta: String?,
        eventParameters: List<EventParameter>,
        componentId: Class<*>
    ) {
        logEvent(AnalyticsLogEvent.NOTIFICATION_CLICK_EVENT, "notificationTitle: $notificationTitle, notificationBody: $notificationBody, notificationCta: $notificationCta, notificationEventParameterList(size): ${eventParameters.size}, componentId: ${componentId.name}")

        TmoAnalytics.notificationClickEvent(notificationTitle)
            .notificationBody(notificationBody)
            .notificationEventParameterList(eventParameters)
            .notificationDestination(notificationCta.orEmpty())
            .componentId(componentId.name)
            .build()
    }

    /**
     * destination is required as given; only pageId gets the empty-string default.
     */
    @JvmStatic
    fun navigateEvent(
        destination: String,
        pageId: String?,
        componentId: Class<*>
    ) {
        logEvent(AnalyticsLogEvent.NAVIGATE_EVENT, "destination: $destination, pageId: ${nullToEmpty(pageId)}, componentId: ${componentId.name}")

        TmoAnalytics.navigateEvent(
            destination,
            nullToEmpty(pageId)
        )
            .componentId(componentId.name)
            .build()
    }


    /**
     * Both menu and item names are required; a null pageId is sent as an empty string.
     */
    @JvmStatic
    fun menuSelectionEvent(
        menuName: String,
        itemName: String,
        pageId: String?,
        componentId: Class<*>
    ) {
        logEvent(AnalyticsLogEvent.MENU_SELECTION_EVENT, "menuName: $menuName, itemName: $itemName, pageId: ${nullToEmpty(pageId)}, componentId: ${componentId.name}")

        TmoAnalytics.menuSelectionEvent(
            menuName,
            itemName,
            nullToEmpty(pageId)
        )
            .componentId(componentId.name)
            .build()
    }

    /**
     * activityClassName is sent as given, separately from componentId. componentId uses
     * Class.name, which for a nested class looks like com.example.Outer$Inner.
     */
    @JvmStatic
    fun activityDestroy(activityClassName: String, componentId: Class<*>) {
        logEvent(AnalyticsLogEvent.ACTIVITY_DESTROY, "activityClassName: $activityClassName, componentId: ${componentId.name}")

        TmoAnalytics.activityDestroy(activityClassName)
            .componentId(componentId.name)
            .build()
    }

    @JvmStatic
    fun activityLaunch(activityClassName: String, componentId: Class<*>) {
        logEvent(AnalyticsLogEvent.ACTIVITY_LAUNCH, "activityClassName: $activityClassName, componentId: ${componentId.name}")

        TmoAnalytics.activityLaunch(activityClassName)
            .componentId(componentId.name)
            .build()
    }

    /**
     * A null message is sent as an empty alertMessage, while the log shows it as null.
     */
    @JvmStatic
    fun alertView(title: String, message: String?, componentId: Class<*>) {
        logEvent(AnalyticsLogEvent.ALERT_VIEW, "title: $title, message: $message, componentId: ${componentId.name}")

        TmoAnalytics.alertView(title)
            .alertMessage(message ?: "")
            .componentId(componentId.name)
            .build()
    }

    /**
     * Only pageId may be null, and it is sent as an empty string.
     */
    @JvmStatic
    fun alertClickEvent(
        title: String,
        controlName: String,
        elementLocation: String,
        pageId: String?,
        componentId: Class<*>
    ) {
        logEvent(AnalyticsLogEvent.ALERT_CLICK_EVENT, "title: $title, controlName: $controlName, elementLocation: $elementLocation, pageId: $pageId, componentId: ${componentId.name}")

        TmoAnalytics.alertClickEvent(
            title,
            controlName,
            elementLocation,
            nullToEmpty(pageId)
        )
            .componentId(componentId.name)
            .build()
    }

    /**
     * The switch type is fixed to "switch". Card fields are set only for a non-null card, and in
     * that case the log line lists them as well.
     */
    @JvmStatic
    fun switchClickEvent(
        controlName: String,
        elementLocation: String,
        state: Boolean,
        pageId: String?,
        card: CeCard?,
        componentId: Class<*>
    ) {

        val switchClickEventModelBuilder = TmoAnalytics.switchClickEvent(
            "switch",
            controlName,
            elementLocation,
            state,
            nullToEmpty(pageId)
        )

        if (card != null) {

            val variantId = card.variantId

            switchClickEventModelBuilder.cardId(card.cardId)
            switchClickEventModelBuilder.variantId(variantId)
            switchClickEventModelBuilder.cardRenderUuid(card.cardRenderUuid)

            logEvent(AnalyticsLogEvent.SWITCH_CLICK_EVENT, "switchType: switch, controlName: $controlName, elementLocation: $elementLocation, state: $state, pageId: ${nullToEmpty(pageId)}, componentId: ${componentId.name}, cardId: ${card.cardId}, variantId: ${variantId}, cardRenderUuid: ${card.cardRenderUuid}")
        } else {
            logEvent(AnalyticsLogEvent.SWITCH_CLICK_EVENT, "switchType: switch, controlName: $controlName, elementLocation: $elementLocation, state: $state, pageId: ${nullToEmpty(pageId)}, componentId: ${componentId.name}")
        }
        switchClickEventModelBuilder
            .componentId(componentId.name)
            .build()
    }

    /**
     * statusCode is passed through as given, with no range check; a null statusReason becomes an
     * empty string.
     */
    @JvmStatic
    @SuppressLint("DefaultLocale")
    fun pageFetchStop(pageId: String?, statusCode: Int, statusReason: String?, componentId: Class<*>) {
        logEvent(AnalyticsLogEvent.PAGE_FETCH_STOP, "pageId: ${nullToEmpty(pageId)}, statusCode: $statusCode, statusReason: $statusReason, componentId: ${componentId.name}")

        TmoAnalytics.pageFetchStop(
            nullToEmpty(pageId),
            statusCode,
            statusReason.orEmpty()
        )
            .componentId(componentId.name)
            .build()
    }

    fun pageViewAdobe(pageType: String?, pageId: String?, componentId: Class<*>, pageUuid: UUID) {
        logEvent(AnalyticsLogEvent.PAGE_VIEW_ADOBE, "Type: ${pageType ?: ""}, pageId: ${nullToEmpty(pageId)}, componentId: ${componentId.name}, pageUuid: ${pageUuid}")

        TmoAnalytics.pageViewAdobe(
            pageType.orEmpty(),
            nullToEmpty(pageId),
            pageUuid
        )
            .componentId(componentId.name)
            .build()
    }

    @JvmStatic
    fun deepLinkEvent(uri: Uri, componentId: Class<*>) {
        val extCampaignId = CampaignID.getExternalCampaignID(uri)

        logEvent(AnalyticsLogEvent.DEEP_LINK_EVENT, "deeplinkRedirect: $uri, deeplinkDestination: ${uri.host}, extCampaignId: $extCampaignId, componentId: ${componentId.name}")

        TmoAnalytics.deepLinkEvent(
            uri.toString(),
            uri.host.orEmpty(),
            extCampaignId
        )
            .componentId(componentId.name)
            .build()
    }


    // Private Methods

    private fun startPageFetch(pageId: String?, pageType: String?, componentId: Class<*>) {
        // A null pageType is logged and sent as an empty string, the same as a null pageId.
        logEvent(AnalyticsLogEvent.PAGE_FETCH_START, "Type: ${pageType ?: ""}, pageId: ${nullToEmpty(pageId)}, componentId: ${componentId.name}")

        TmoAnalytics.pageFetchStart(
            nullToEmpty(pageId),
            pageType.orEmpty()
        ).componentId(componentId.name).build()
    }

    /**
     * Shared by every page-view start. The start event is built before the pageViewAdobe event, so
     * with withAdobe true one call sends both, in that order.
     */
    private fun startPageView(
        pageType: String?,
        pageId: String?,
        componentId: Class<*>,
        withAdobe: Boolean,
        webPageUrl: String?
    ) {
        logEvent(AnalyticsLogEvent.PAGE_VIEW_START, "Type: $pageType, pageId: ${nullToEmpty(pageId)}, componentId: ${componentId.name}, withAdobe: $withAdobe, webPageUrl: $webPageUrl")

        val pageViewStartBuilder = TmoAnalytics.pageViewStart(
            pageType ?: "",
            nullToEmpty(pageId)
        )
        // componentId is set on the builder in its own statement because the web URL may be added
        // before build().
        pageViewStartBuilder.componentId(componentId.name)

        // Only web starts pass a non-null URL, so webUrl stays unset for every other page type.
        webPageUrl?.run {
            pageViewStartBuilder.webUrl(this)
        }
        pageViewStartBuilder.build()

        if (withAdobe)
            trackPageViewAdobe(pageType ?: "", nullToEmpty(pageId), componentId)
    }

    /**
     * Sends the same type and pageId as the start but no page UUID, unlike the public
     * pageViewAdobe.
     */
    private fun trackPageViewAdobe(pageType: String?, pageId: String?, componentId: Class<*>) {
        logEvent(AnalyticsLogEvent.PAGE_VIEW_ADOBE, "Type: ${pageType ?: ""}, pageId: ${nullToEmpty(pageId)}, componentId: ${componentId.name}")

        TmoAnalytics.pageViewAdobe(
            pageType ?: "",
            nullToEmpty(pageId)
        )
            .componentId(componentId.name)
            .build()
    }

    /**
     * Stop path for every page type except Webview, which builds its own stop event so that it can
     * include the URL.
     */
    private fun stopPageView(
        pageType: String?,
        pageId: String?,
        componentId: Class<*>
    ) {
        logEvent(AnalyticsLogEvent.PAGE_VIEW_STOP, "Type: ${pageType ?: ""}, pageId: ${nullToEmpty(pageId)}, componentId: ${componentId.name}")

        TmoAnalytics.pageViewStop(
            pageType.orEmpty(),
            nullToEmpty(pageId)
        )
            .componentId(componentId.name)
            .build()
    }

    /**
     * Maps null to an empty string, with the same result as orEmpty(); this object applies it to
     * pageId arguments.
     */
    private fun nullToEmpty(pageId: String?) = pageId ?: ""


    const val NATIVE_PAGE = "card_page"
    const val TRUE_NATIVE_PAGE = "true_native_page"
    const val WEB_PAGE = "web_page"
    const val TAB_PAGE = "tab_page"

    /**
     * These start as null, and nothing in this object reads or sets them. Being properties of a
     * Kotlin object, each holds one global value shared by all callers.
     */
    var experienceCloudId: String? = null
    var targetSessionId: String? = null
    var qmReplayUrl: String? = null

    // Adobe Data Ingestion and PUSH Opt tracking
    const val ADOBE_PII_KEY_EMAIL = "cusEmail"
    const val ADOBE_PII_KEY_BAN = "cusBan"
    const val ADOBE_PII_KEY_DEVICE_TIMEZONE = "cusDeviceTimeZone"
    const val ADOBE_PII_KEY_DEVICE_LANGUAGE = "cusDeviceLanguage"
    const val ADOBE_PII_KEY_PTN = "cusPtn"
    const val ADOBE_PII_KEY_AUTH_STATUS = "cusAuthStatus"
    const val ADOBE_PII_KEY_SUBSCRIBER_ID = "cusSubscriberId"
    const val ADOBE_PII_KEY_PUSH_OPT_STATUS = "cusPushOptStatus"
    const val ADOBE_PII_KEY_PUSH_PLATFORM = "pushPlatform"


    const val ADOBE_PII_VALUE_UNAUTH = "unauth"
    const val ADOBE_PII_VALUE_OPT_IN = "1"
    const val ADOBE_PII_VALUE_PUSH_PLATFORM = "fcm"


    // Adobe Identity
    const val ADOBE_IDENTITY_COMBINED_KEY = "CombinedKey"
    const val ADOBE_SYNC_IDENTIFIER_TMO_ID = "tmoid"
    const val ADOBE_PII_KEY_USER_KEY = "userKey"

    /**
     * Receives the tag and the description string that most public methods build first; the
     * TmoAnalytics builders alone carry the event data.
     */
    fun logEvent(analyticsLogEvent: AnalyticsLogEvent, text: String) {
        // Event logging is disabled
    }
}
