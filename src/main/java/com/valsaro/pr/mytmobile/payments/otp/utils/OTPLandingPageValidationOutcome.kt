/*
 * Enumerates five validation outcomes: valid, missing amount, missing method, both missing, or
 * invalid amount.
 */
package com.valsaro.pr.mytmobile.payments.otp.utils

enum class OTPLandingPageValidationOutcome {
    VALID,
    NO_AMOUNT,
    NO_METHOD,
    NO_AMOUNT_AND_METHOD,
    INVALID_AMOUNT
}
