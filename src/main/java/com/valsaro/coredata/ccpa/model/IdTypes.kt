/*
 * Maps each identifier type to its string value; two values use mixed case.
 */
package com.valsaro.coredata.ccpa.model

enum class IdTypes(val value: String) {
    TMOID("TMOID"),
    UUID("UUID"),
    MSISDN("MSISDN"),
    SUBSCRIBER_ID("SubscriberID"),
    ACCOUNT_ID("AccountID")
}
