package com.valsaro.pr.mytmobile.analytics.fusion

/**
 * keyName is the data-layer path sent; defaultValue, when not null, is the value used when nothing
 * else is supplied.
 */
enum class FusionCoreParam(
    val keyName: String,
    val defaultValue: String? = null,
) {
    /* App variables */

    GLOBAL_SESSION_ID("cdl.app.sessionID"),

    /** tmo site name intl*/
    GLOBAL_SITE_NAME("cdl.app.siteName", "TMO App"),

    /* Page variables */
    /** newTMOApp*/
    PAGE_ARCHITECTURE("cdl.page.architecture", "NewTMOApp"),

    /** tmo site name (same as cdl.app.siteName) */
    PAGE_SITE_NAME("cdl.page.siteName", "TMO App"),

    /** Does describe the client app we are sending the data from (for example:
    TMOApp, EIP). In general it is a separate variable from cdl.app.clientID. */
    CLIENT_APP_ID("cdl.eventDetails.clientAppId", "TMOApp"),

    /**en, es, fr*/
    PAGE_LANGUAGE("cdl.page.language"),

    /**Do not sell, Do sell, no match*/
    PAGE_DO_NOT_SELL("cdl.page.doNotSell"),

    /**current stepNo.stepName */
    PAGE_ELEMENT_LOCATION("cdl.page.elementLocation"),

    /** Native App for mobile interface and Desktop for desktop interface */
    PAGE_RESPONSIVE_STATE("cdl.page.responsiveState","Native App"),

    /** partner url for deep link */
    PAGE_ELEMENT_HREF("cdl.page.href"),


    /* User variables */
    /**context id/ntid/mdn/customer id*/
    USER_CUSTOMER_ID("cdl.user.customerID"),



    /** Global variables */
    GLOBAL_CLIENT_ID("cdl.app.clientID", "TMO App"),
    /**
     * From here on no default is set, so these keys need a value supplied at runtime.
     */
    GLOBAL_MOBILE_APP_VERSION("cdl.app.mobileAppVersion"),
    USER_USER_ROLE("cdl.user.userRole"),
    USER_ENCRYPTED_MSISDN("cdl.user.encryptedMsisdn"),
    USER_ENCRYPTED_BAN("cdl.user.encryptedBan"),
    USER_AUTH_STATE("cdl.user.authState"),
    /**
     * Lives under cdl.internal unlike the other user keys, so it is a separate path from
     * USER_ADOBE_ID.
     */
    USER_ADOBE_VISITOR_ID("cdl.internal.adobeVisitorId"),

    USER_USER_TYPE("cdl.user.userType"),
    USER_STATE("cdl.user.state"),
    USER_TMO_ID("cdl.user.TMOID"),
    USER_ADOBE_ID("cdl.user.AdobeID"),
    USER_MSISDN("cdl.user.MSISDN"),
    USER_BAN("cdl.user.BAN"),

    USER_INTERACTION_ID("cdl.user.interactionID"),

    USER_ACCOUNT_CATEGORY("cdl.user.accountCategory"),
    USER_ACCOUNT_SUB_TYPE("cdl.user.accountSubType"),

    USER_ACCOUNT_TYPE("cdl.user.accountType"),
    USER_ACCOUNT_ROLE("cdl.user.accountUserRole"),

    /**
     * The billing keys come in two forms, one nested under cdl.user.billing and one directly under
     * cdl.user, and both are kept.
     */
    USER_BILLING_AMOUNT_DUE("cdl.user.billing.billAmountDue"),
    USER_BILLING_ONE_TIME_FEE("cdl.user.billing.oneTimeFee"),

    /**
     * Same data as the nested billing keys above but under flat names; renaming either set changes
     * what is reported.
     */
    CDL_USER_BILLING_AMOUNT_DUE("cdl.user.billAmountDue"),
    CDL_USER_BILLING_ONE_TIME_FEE("cdl.user.billOneTimeFee")

}
