package com.valsaro.pr.mytmobile.payments.unauth.utils.validation

import com.valsaro.pr.mytmobile.extensions.digits

/**
 * Msisdn account number validator
 */
object UnAuthMsisdnAccountNumberValidator {
    /** Checks length of Msisdn or Account Number
     * @param msisdn as String
     * @return [Boolean] if is expected length in truth
     */
    fun isMsisdnOrAccountNumberLength(msisdn: String): Boolean {
        // Only 10 characters (msisdn) or 9 characters (account number) pass. Every other length
        // fails.
        return isMsisdnLength(msisdn) || isAccountNumberLength(msisdn)
    }

    /** Checks length of Account Number
     * @param number as String
     * @return [Boolean] if is Account Number length in truth
     */
    fun isAccountNumberLength(number: String): Boolean {
        return number.length == 9
    }

    /** Checks length of Msisdn
     * @param msisdn as String
     * @return [Boolean] if is Msisdn length in truth
     */
    fun isMsisdnLength(msisdn: String): Boolean {
        // Counts characters, not digits, so formatted text must be stripped first, as verifyData
        // does.
        return msisdn.length == 10
    }

    /** Verify data
     *
     * @param msisdn account to verify
     * @param re_msisdn is the account repeated
     * @param captchaToken is the token id from captcha
     * @return ValidationResult
     */
    fun verifyData(
        msisdn: String,
        re_msisdn: String,
        captchaToken: String?
    ): ValidationResult {

        // Comparing digits only lets "(555) 123-4567" match "5551234567".
        val digitsMsisdn = msisdn.digits
        val digitsReMsisdn = re_msisdn.digits

        return when {
            // Length is checked before equality, so two identical but wrongly sized inputs give
            // INVALID. A 10-digit entry against a 9-digit one gives INVALID_MISMATCH.
            !isMsisdnOrAccountNumberLength(digitsMsisdn) ||
                !isMsisdnOrAccountNumberLength(digitsReMsisdn) -> ValidationResult.INVALID
            digitsMsisdn != digitsReMsisdn -> ValidationResult.INVALID_MISMATCH
            else -> if (captchaToken != null) ValidationResult.VALID else ValidationResult.INVALID
        }
    }

    /**
     * Validation Result enum values
     *
     */
    enum class ValidationResult {
        VALID,
        INVALID,
        INVALID_MISMATCH
    }
}
