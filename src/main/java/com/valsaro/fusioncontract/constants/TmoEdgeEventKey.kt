/*
 * Keys for Edge event data, each kept in value. Several values are dotted paths.
 */
package com.valsaro.fusioncontract.constants

enum class TmoEdgeEventKey(val value: String) {
    EVENT_TYPE("eventType"),
    PRISM_NAME("prismName"),
    PUSH_PAYLOAD("pushPayload"),
    ADOBE_CONSENTS("adobeConsents"),
    APPLICATION_OPENED("applicationOpened"),
    CUSTOM_ACTION_ID("customActionId"),
    DEVICE_TOKEN("deviceToken"),
    LINK_CLICK("cdl.eventDetails.events.linkClick"),
    PAGE_VIEW("cdl.eventDetails.events.pageView"),
    MODAL_LOAD("cdl.eventDetails.events.modalLoad"),
    /**
     * The two entries after this one share its prefix but hold default values rather than keys.
     */
    REDIRECTED_PAGE_KEY("cdl.page.name"),
    REDIRECTED_DEFAULT_PAGE_KEY_VALUE(""),
    REDIRECTED_DEFAULT_ACTION_KEY_VALUE("Custom Link")
}
