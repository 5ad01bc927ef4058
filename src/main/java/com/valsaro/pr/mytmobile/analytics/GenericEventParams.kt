/*
 * Defines the parameter key strings attached to analytics events. The keys cover errors, account
 * identifiers, payments and installments, data passes, network state flags, payment arrangements
 * and payment methods. Each key is a compile-time constant, so its string is inlined at every call
 * site. Two keys are format patterns that are filled per installment, and the rest are used as
 * they stand.
 */
package com.valsaro.pr.mytmobile.analytics

object GenericEventParams {
    const val KEY_EVENT = "event"

    const val KEY_ERROR = "error"
    const val KEY_MESSAGE = "message"
    const val KEY_CODE = "code"
    const val KEY_MSISDN = "msisdn"
    const val KEY_BAN = "ban"

    const val KEY_RESULT = "result"

    const val KEY_TYPE = "type"

    const val KEY_PAYMENT_AMOUNT_TYPE = "payment_amount_type"
    const val KEY_PAYMENT_AMOUNT = "payment_amount"
    const val KEY_PAYMENT_DATE = "payment_date"
    const val KEY_ELIGIBLE_PAYMENT_CARD = "eligible_payment_card"
    const val KEY_ELIGIBLE_PAYMENT_BANK = "eligible_payment_bank"
    /**
     * The name says FLOW_TYPE, but the string written is just "flow", so anything reading these
     * events must look for that key.
     */
    const val KEY_FLOW_TYPE = "flow"
    const val KEY_INSTALLMENT_COUNT = "installment_count"
    const val KEY_DATA_PASS_PRICE = "data_pass_price"
    const val KEY_DATA_PASS_COUNT = "data_pass_count"
    const val KEY_DATA_PASS_SOC = "data_pass_soc"
    const val KEY_DATA_PASS_SIZE = "data_pass_size"
    const val KEY_DATA_PASS_DURATION = "data_pass_duration"
    const val KEY_CUSTOMER_TYPE = "customer_type"

    const val KEY_INVOLUNTARY_SUSPENSION = "involuntary_suspension"
    const val KEY_TOTAL_DUE_AMOUNT = "total_due_amount"
    const val KEY_PAST_DUE_AMOUNT = "past_due_amount"

    const val KEY_ERROR_MESSAGE = "error_message"
    const val KEY_ERROR_HTTP_CODE = "error_http_code"
    const val KEY_ERROR_CATEGORY = "error_category"
    const val KEY_URL = "url"

    // Format key; %s is filled in per installment
    const val KEY_INSTALLMENT_AMOUNT = "installment_%s_amount"

    const val KEY_INSTALLMENT_TYPE = "installment_type"

    // Format key; %s is filled in per installment
    const val KEY_INSTALLMENT_DAYS = "installment_%s_days"
    const val KEY_SPRINT_MIGRATED_USER = "sprint_migrated_user"
    const val KEY_SPRINT_MIGRATED_MORE_DETAILS = "sprint_migrated_more_details"
    const val KEY_SEDONA_CUSTOMER = "sedona_customer"

    const val KEY_IS_NOT_CONGESTED = "is_not_congested"
    const val KEY_IS_NOT_SUSPENDED = "is_not_suspended"
    const val KEY_IS_NOT_RESTRICTED = "is_not_restricted"
    const val KEY_IS_NOT_ROAMING = "is_not_roaming"
    const val KEY_IS_NOT_VPN = "is_not_vpn"

    const val KEY_FDP_STATE = "fpd_state"
    const val KEY_IS_FDP = "is_fdp"

    const val KEY_PA_ELIGIBLE = "pa_eligible"

    const val KEY_PA_TYPE = "pa_type"
    const val KEY_METHODS_COUNT = "methods_count"
    const val KEY_METHOD_TYPE = "method_type"
    const val KEY_METHOD_PROVIDER = "method_provider"
    /**
     * Holds the same string as KEY_ELIGIBLE_PAYMENT_CARD, and the next key matches
     * KEY_ELIGIBLE_PAYMENT_BANK, so either name of each pair writes the same parameter.
     */
    const val KEY_ELIGIBLE_PAY_CARD = "eligible_payment_card"
    const val KEY_ELIGIBLE_PAY_BANK = "eligible_payment_bank"
    const val KEY_ACCESSIBILITY_ENABLED = "accessibility_enabled"

    const val KEY_METHOD_AMOUNT = "method_amount"

    const val KEY_METHOD_PROVIDED = "method_provided"

    const val KEY_METHOD_IS_SESSION = "method_is_session"
}
