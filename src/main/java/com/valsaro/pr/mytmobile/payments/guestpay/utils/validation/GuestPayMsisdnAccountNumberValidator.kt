/*
 * Validates a number typed twice for guest pay: each entry, reduced by the digits extension, must
 * have 10 or 9 digits, both entries must match, and a captcha token is required.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.utils.validation

import androidx.annotation.VisibleForTesting
import com.valsaro.pr.mytmobile.extensions.digits

object GuestPayMsisdnAccountNumberValidator {

    enum class ValidationResult {
        VALID, INVALID, INVALID_MISMATCH
    }

    /**
     * The checks run in order, so a mismatch is reported even when the captcha token is null.
     * Example: 123456789 then 1234567890 gives INVALID_MISMATCH; with the two swapped, the longer
     * first entry gives INVALID.
     */
    fun verifyData(msisdn: String, re_msisdn: String, captchaToken: String?): ValidationResult {
        val digitsOnlyNumberMsisdn = msisdn.digits
        val digitsOnlyMatchingNumberMsisdn = re_msisdn.digits

        return if (!hasValidDigits(digitsOnlyNumberMsisdn) || !hasValidDigits(digitsOnlyMatchingNumberMsisdn) ||
            digitsOnlyNumberMsisdn.length > digitsOnlyMatchingNumberMsisdn.length
        ) {
            ValidationResult.INVALID
        } else if (digitsOnlyNumberMsisdn != digitsOnlyMatchingNumberMsisdn) {
            ValidationResult.INVALID_MISMATCH
        } else if (captchaToken == null) {
            ValidationResult.INVALID
        } else {
            ValidationResult.VALID
        }
    }

    @VisibleForTesting
    fun hasValidDigits(value: String) =
        isMsisdnLength(value) || isAccountNumberLength(value)

    fun isMsisdnLength(msisdn: String) = msisdn.length == 10

    fun isAccountNumberLength(number: String) = number.length == 9

}
