/*
 * Turns card engine page and interaction callbacks into analytics events built with the
 * TmoAnalytics schema builders. Each public entry point turns null page ids, campaign ids and
 * reasons into empty strings, creates the matching builder, attaches the caller's class name as
 * the component id and finishes with build(). Native and web page fetch and view starts share two
 * internal helpers that differ by the type label, and native view starts also produce a second
 * page-view event. Card clicks first look for a content element bound to the tapped CTA and fall
 * back to a generic card click event when none matches.
 */
package com.valsaro.cardengine.datarepository.analytics

import android.annotation.SuppressLint
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pr.androidcommon.`object`.Verify

/**
 * Holds no state of its own, so each call builds and finishes its one or two events independently
 * of earlier calls.
 */
object CeAnalytics {

    /**
     * Builds a page fetch start event for the given page and type label, using the component's JVM
     * class name as its component id.
     */
    internal fun logPageFetchStart(pageId: String, type: String, componentId: Class<*>) {
        String.format("Type: %s, pageId: %s, componentId: %s", type, pageId, componentId.name)
        val start = TmoAnalytics.pageFetchStart(pageId, type).componentId(componentId.name)
        start.build()
    }

    internal fun logPageViewStart(type: String, pageId: String, componentId: Class<*>, withAdobe: Boolean, webPageUrl: String?) {
        // pageViewStart
        String.format("Type: %s, pageId: %s, componentId: %s, withAdobe: %b, webPageUrl: %s",
                type, pageId, componentId.name, withAdobe, webPageUrl)
        val start = TmoAnalytics.pageViewStart(type, pageId)
        start.componentId(componentId.name)
        // The web URL is attached only when one is given; native view starts pass null, so their
        // events carry no URL.
        if (webPageUrl != null) {
            start.webUrl(webPageUrl)
        }

        start.build()
        // Only the native wrapper passes true, so each native view start yields two events and a
        // webview start yields one.
        if (withAdobe) {
            String.format("Type: %s, pageId: %s, componentId: %s", type, pageId, componentId.name)

            val adobe = TmoAnalytics.pageViewAdobe(type, pageId)
            adobe.componentId(componentId.name).build()
        }
    }

    /**
     * Log a control event. This is used to log events in response to user interaction.
     * @param controlName    content element description or button text
     * @param elementLocation content element id
     * @param pageId         content element parent card id
     */
    fun cardClickEvent(controlName: String, elementLocation: String,
                       pageId: String?, card: CeCard?, cta: CeCta?, componentId: Class<*>
    ) {
        // Null CTA or card fields become empty strings here, and the CTA URL is reported as both
        // page destination and URL destination in either branch below.
        val urlDestination = cta?.url ?: ""
        val variantId = card?.variantId ?: ""
        val campaignId = card?.campaignId ?: ""
        String.format("controlName: %s, elementLocation: %s, pageId: %s, cardId: %s, cardRenderUuid: %s, variantId: %s, pageDestination: %s, urlDestination: %s, campaignId: %s, componentId: %s",
                    controlName, elementLocation, pageId ?: "", card?.cardId, card?.cardRenderUuid,
                    card?.variantId, urlDestination, urlDestination, card?.campaignId, componentId.name)
        // A dedicated tracked click is attempted only when a card and a CTA with an id both exist;
        // otherwise control goes straight to the generic card click event at the end.
        if (cta != null && cta.ctaId != null && card != null) {
            val payload = card.payload
            val ctaId = cta.ctaId
            val contentElements = if (payload != null) payload.contentElements else null
            if (!Verify.isEmpty(contentElements)) {
                var elementFound = false
                // Only the first content element whose ctaId equals the CTA's id and whose
                // eventType is set is used; for example, CTA id "buy" matching an element with
                // eventType "purchase" produces a track click event of type "purchase".
                for (ce in contentElements!!) {
                    val id = ce.ctaId
                    if (ce.eventType != null && id != null && id == ctaId) {
                        val eventType = ce.eventType as String
                        val event = TmoAnalytics.trackClickEvent(
                            eventType, controlName, elementLocation,
                            pageId ?: ""
                        )
                        // trackClickEvent may return null, in which case nothing is built here,
                        // but elementFound is still set, so the generic event is skipped as well.
                        event?.cardId(card.cardId)
                            ?.cardRenderUuid(card.cardRenderUuid)
                            ?.variantId(variantId)
                            ?.pageDestination(urlDestination)
                            ?.urlDestination(urlDestination)
                            ?.campaignId(campaignId)
                            ?.componentId(componentId.name)
                            ?.build()

                        elementFound = true
                        break
                    }
                }
                // Returning here keeps a matched tap from also producing a generic card click
                // event; with no match, including empty content elements, control falls through.
                if (elementFound) {
                    return
                }
            }
        }

        // In the generic fallback, card id and render UUID may be null, while the variant and
        // campaign ids were already defaulted to empty strings.
        val builder = TmoAnalytics.cardClickEvent(
            controlName, elementLocation, pageId ?: ""
        )
        builder
            .cardId(card?.cardId)
            .cardRenderUuid(card?.cardRenderUuid)
            .variantId(variantId)
            .pageDestination(urlDestination)
            .urlDestination(urlDestination)
            .campaignId(campaignId)
            .componentId(componentId.name)
            .build()
    }

    /**
     * Log that the content of a card was viewed.
     */
    fun contentViewEvent(pageId: String?, card: CeCard, componentId: Class<*>) {
        // log ContentViewEvent
        String.format("pageId: %s, cardId: %s, cardRenderUUID: %s, variantId: %s, campaignId: %s, componentId: %s",
                pageId ?: "", card.cardId, card.cardRenderUuid, card.variantId, card.campaignId, componentId.name)
        // A null pageId becomes an empty string; campaignId is defaulted separately because it is
        // set on the builder rather than passed to the factory call.
        val builder = TmoAnalytics.contentViewEvent(
            pageId ?: "", card.cardId, card.cardRenderUuid, card.variantId
        )
        val campaignId = card.campaignId ?: ""
        builder.campaignId(campaignId).componentId(componentId.name).build()
    }


    /**
     * Native wrappers fix the type label to "Native" and turn a null pageId into an empty string
     * before delegating.
     */
    fun nativePageFetchStart(pageId: String?, componentId: Class<*>) {
        logPageFetchStart(pageId ?: "", "Native", componentId)
    }

    /**
     * Passes true so the additional page-view event is also produced, and null because native
     * pages have no web URL.
     */
    fun nativePageViewStart(pageId: String?, componentId: Class<*>) {
        logPageViewStart("Native", pageId ?: "", componentId, true, null)
    }

    fun nativePageViewStop(pageId: String?, componentId: Class<*>) {
        String.format("Type: %s, pageId: %s, componentId: %s", "Native", pageId ?: "", componentId.name)
        // Builds the stop event directly rather than through a helper, using the same "Native"
        // label as the start wrappers.
        val builder = TmoAnalytics.pageViewStop("Native", pageId ?: "")
        builder.componentId(componentId.name).build()
    }

    /**
     * Create a pageFetchStop event. This should be logged for all success and failure events.
     * @param pageId         unique id of for the target page
     * @param statusCode     http status code of the event
     * @param statusReason   custom status string
     */
    @SuppressLint("DefaultLocale")
    fun pageFetchStop(pageId: String?, statusCode: Int, statusReason: String?, componentId: Class<*>) {
        String.format("pageId: %s, statusCode: %d, statusReason: %s, componentId: %s",
                pageId ?: "", statusCode, statusReason, componentId.name)
        // Null pageId and statusReason become empty strings, while statusCode is passed through
        // unchanged.
        val builder = TmoAnalytics.pageFetchStop(pageId ?: "", statusCode, statusReason ?: "")
        builder.componentId(componentId.name).build()
    }

    /**
     * Log a switch click event.
     *
     * A switch is a UI element that changes the content being show based on user interaction
     *
     * @param controlName    content element description. normally button text
     * @param elementLocation content element id
     * @param state          switch state at time of touch
     */
    fun switchClickEvent(controlName: String, elementLocation: String,
                         state: Boolean, pageId: String?, card: CeCard?, componentId: Class<*>
    ) {
        // The switch type label is fixed, so every event from this method reports "switch" as its
        // type.
        val type = "switch"
        val builder = TmoAnalytics.switchClickEvent(
            type, controlName, elementLocation, state, pageId ?: ""
        )
        // Card id, variant id and render UUID are attached only when a card is given; the
        // component id is added in both cases.
        if (card != null) {
            val variantId = card.variantId
            builder.cardId(card.cardId)
            builder.variantId(variantId)
            builder.cardRenderUuid(card.cardRenderUuid)
            String.format("<CeAnalytics> switchClickEvent. switchType: %s, controlName: %s, elementLocation: %s, state: %b, pageId: %s, componentId: %s, cardId: %s, variantId: %s, cardRenderUuid: %s",
                    type, controlName, elementLocation, state, pageId ?: "",
                    componentId.name, card.cardId,
                    card.variantId,
                    card.cardRenderUuid)
        } else {
            String.format("switchType: %s, controlName: %s, elementLocation: %s, state: %b, pageId: %s, componentId: %s",
                    type, controlName, elementLocation, state, pageId ?: "", componentId.name)
        }
        builder.componentId(componentId.name).build()
    }

    /**
     * Tab clicks carry no page or card fields, only the control name, element location and
     * component id.
     */
    fun tabClickEvent(controlName: String, elementLocation: String, componentId: Class<*>) {
        String.format("controlName: %s, elementLocation: %s, componentId: %s", controlName, elementLocation, componentId.name)
        val builder = TmoAnalytics.tabClickEvent(controlName, elementLocation)
        builder.componentId(componentId.name).build()
    }

    /**
     * Web wrappers use the "Webview" label and never request the additional page-view event; the
     * view start passes the page URL through instead.
     */
    fun webPageFetchStart(pageId: String?, componentId: Class<*>) {
        logPageFetchStart(pageId ?: "", "Webview", componentId)
    }

    fun webPageViewStart(pageId: String?, componentId: Class<*>, webPageUrl: String?) {
        logPageViewStart("Webview", pageId ?: "", componentId, false, webPageUrl)
    }

    fun webPageViewStop(pageId: String?, componentId: Class<*>, webPageUrl: String?) {
        String.format("Type: WebView, pageId: %s, componentId: %s, webPageUrl: %s", pageId ?: "", componentId, webPageUrl)
        // Reuses the "Webview" label and, like the view start, attaches the URL only when it is
        // non-null, here through webPageUrl rather than webUrl.
        val builder = TmoAnalytics.pageViewStop("Webview", pageId ?: "")
        if (webPageUrl != null) {
            builder.webPageUrl(webPageUrl)
        }
        builder.componentId(componentId.name)
        builder.build()
    }
}
