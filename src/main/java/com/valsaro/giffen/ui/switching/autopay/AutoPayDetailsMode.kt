package com.valsaro.giffen.ui.switching.autopay

/**
 * Mode of operations required by AutoPayDetails screen
 */
enum class AutoPayDetailsMode {
    /**
     * Enum order sets each constant's ordinal, so reordering changes any stored or compared
     * ordinals.
     */
    AUTOPAY_OPTIN_CHECK,
    AUTOPAY_OPTIN_UNCHECK,
    AUTOPAY_OPTIN_UNCHECK_INFO,
    AUTOPAY_DEBIT_INFO,
    AUTOPAY_CREDIT_INFO,
    AUTOPAY_OPTOUT,
    AUTOPAY_OPTOUT_PAYMENT
}
