/*
 * Names each analytics parameter and carries the dotted key string that the parameter is reported
 * under. Callers refer to the enum constant and read `keyName` to get the wire key. Most keys
 * start with `cdl.` and then group by area: page, user billing, event details, search, login and
 * error. Some constants share one key string, so they are interchangeable once reduced to
 * `keyName`.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

/**
 * `keyName` is the only data each constant carries.
 */
enum class FusionParam(val keyName: String) {
    DEEPLINK_CMPID("cdl.deeplink.CMPID"),
    DEEPLINK_ICID("cdl.deeplink.ICID"),
    EVENT_TYPE("cdl.event.type"),
    /**
     * Differs from INTERACTION_EVENT below: this key has `page.` before `interaction`, the other
     * does not.
     */
    INTERACTION_PAGE_EVENT("cdl.page.interaction.pageEvent"),
    INTERACTION_ASSET_TYPE ("cdl.page.interaction.assetType"),
    INTERACTION_USER_SELECTION ("cdl.page.interaction.userSelection"),
    INTERACTION_TRANSACTION_NAME ("cdl.page.interaction.transactionName"),
    /**
     * Same key as INTERACTION_USER_SELECTION, so both constants report to one parameter; changing
     * one key alone would split them.
     */
    USER_SELECTION ("cdl.page.interaction.userSelection"),
    WIDGET_INTERACTION ("cdl.page.widgetInteraction"),
    SEARCH_RESULT_SELECTED ("cdl.search.resultSelected"),
    PAGE_CATEGORY("cdl.page.category"),
    PAGE_CHANNEL("cdl.page.channel"),
    PAGE_SUB_SECTION("cdl.page.subSection"),
    PAGE_NAME("cdl.page.name"),
    PAGE_TYPE("cdl.page.type"),
    PAGE_PREVIOUS_PAGE_NAME ("cdl.page.previousPageName"),
    SEARCH_RESULT_CATEGORY ("cdl.search.resultCategory"),
    LOGIN_RESULT ("cdl.login.result"),
    LOGIN_METHOD ("cdl.login.method"),
    ERROR_EVENT ("cdl.error.event"),

    ALERT_MESSAGE ("cdl.alert.message"),
    PAGE_DYNAMIC_VALUE ("cdl.page.dynamicValue"),
    PAGE_MODAL_NAME("cdl.page.modalName"),

    USER_BILL_DUE_AMOUNT ("cdl.user.billDueAmount"),
    USER_BILL_CURRENT_BALANCE_DUE ("cdl.user.billCurrentBalanceDue"),
    USER_BILL_PAST_DUE_AMOUNT ("cdl.user.billPastDueAmount"),
    USER_BILL_ONE_TIME_FEE ("cdl.user.billOneTimeFee"),
    USER_BILL_BILL_DUE_DATE ("cdl.user.billDueDate"),
    USER_BILL_DAYS_UNTIL_DUE ("cdl.user.billDaysUntilDue"),
    USER_BILL_TOTAL_AMOUNT ("cdl.user.billTotalAmount"),
    USER_BILLING_PAYMENT_PAYMENT_METHOD ("cdl.user.billing.payment.paymentMethod"),
    USER_BILLING_PAYMENT_PAYMENT_TYPE ("cdl.user.billing.payment.paymentType"),
    USER_BILLING_STORED_PAYMENT_STATUS ("cdl.user.billing.storedPayment.status"),
    USER_BILLING_STORED_PAYMENT_DEFAULT ("cdl.user.billing.storedPayment.default"),
    USER_BILLING_STORED_PAYMENT_QUANTITY ("cdl.user.billing.storedPayment.quantity"),
    USER_PROFILE_ACCOUNT_STATUS ("cdl.user.profile.account.status"),
    /**
     * This key sits under `cdl.consent`, not `cdl.user` like the constants around it.
     */
    USER_CONSENT_DO_NOT_TRACK ("cdl.consent.doNotTrack"),

    SELF_SERVICE_NAME("cdl.eventDetails.selfServiceName"),
    /**
     * Keys with `events.` in the path mark event flags, while siblings such as SELF_SERVICE_NAME
     * carry values about the event.
     */
    SELF_SERVICE_START("cdl.eventDetails.events.selfServiceStart"),
    SELF_SERVICE_COMPLETE("cdl.eventDetails.events.selfServiceComplete"),
    EVENT_DETAILS_ERROR("cdl.eventDetails.events.error"),
    EVENT_DETAILS_ERROR_MESSAGE("cdl.eventDetails.message"),
    EVENT_DETAILS_CAMPAIGN_LIST("cdl.eventDetails.campaignList"),
    EVENT_DETAILS_CAMPAIGN_DISPLAYED("cdl.eventDetails.events.campaignDisplayed"),
    EVENT_DETAILS_EVENTS_SEARCH("cdl.eventDetails.events.search"),
    EVENT_DETAILS_EVENTS_TOOL_START("cdl.eventDetails.events.toolStart"),
    EVENT_DETAILS_EVENTS_TOOL_COMPLETE("cdl.eventDetails.events.toolComplete"),
    EVENT_DETAILS_ZIP_CODE("cdl.eventDetails.zipCode"),
    /**
     * Same key as EVENT_DETAILS_ERROR_MESSAGE, so both constants resolve to one parameter.
     */
    EVENT_DETAILS_MESSAGE("cdl.eventDetails.message"),
    EVENT_CLICK_TO_ACTION("cdl.eventDetails.events.clickToAction"),

    WIDGET_NAME("cdl.widgetName"),
    INTERACTION_TOOL_NAME("cdl.interaction.toolName"),
    INTERACTION_EVENT("cdl.interaction.pageEvent");
}
