/*
 * Lists analytics keys for session, page, user and account values, each keyName being a dotted cdl
 * path.
 */
package com.valsaro.analytics

enum class GlobalParam(val keyName: String) {

    SESSION_ID("cdl.app.sessionID"),
    SITE_NAME("cdl.app.siteName"),
    PAGE_LANGUAGE("cdl.page.language"),
    DO_NOT_SELL("cdl.page.doNotSell"),
    TIMESTAMP("cdl.page.timeStamp"),
    /**
     * The user and account keys from here on all sit under cdl.user.
     */
    USER_CUSTOMER_TYPE("cdl.user.customerType"),
    USER_STATE("cdl.user.state"),
    USER_TMO_ID("cdl.user.TMOID"),
    USER_ADOBE_ID("cdl.user.AdobeID"),
    USER_MSISDN("cdl.user.MSISDN"),
    USER_BAN("cdl.user.BAN"),
    USER_INTERACTION_ID("cdl.user.interactionID"),
    ACCOUNT_CATEGORY("cdl.user.accountCategory"),
    ACCOUNT_SUB_TYPE("cdl.user.accountSubType"),
    ACCOUNT_TYPE("cdl.user.accountType"),
    ACCOUNT_USER_ROLE("cdl.user.accountUserRole"),
}
