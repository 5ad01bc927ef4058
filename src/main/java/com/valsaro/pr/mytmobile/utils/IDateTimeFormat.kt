/*
 * Holds shared date and time pattern strings as compile-time constants on a companion object, so
 * they can be referenced without an instance. Quoted letters such as 'T' and 'Z' are literal text,
 * whereas unquoted Z and X are zone-offset fields.
 */
package com.valsaro.pr.mytmobile.utils

interface IDateTimeFormat {
    companion object {
        const val DATE_TIME_ZONE = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        const val CLIENT_FACT_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        const val FUSION_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        const val OOBE_PERSONALIZATION_TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val OOBE_VASP_TIMESTAMP_PATTERN = "HH:mm:ss"
        /**
         * Same pattern value as PA_DATE_PATTERN, but kept as a separate constant.
         */
        const val OTP_DATE_PATTERN = "yyyy-MM-dd"
        const val PDF_DATE_TIME_PATTERN = "MMddyyyy_HHmmss"
        const val DATE_WITH_SLASH = "MM/dd/yyyy"
        /**
         * The period after the abbreviated month is literal output.
         */
        const val OTP_INSTALLMENT_PATTERN = "MMM. dd"
        const val PA_DATE_PATTERN = "yyyy-MM-dd"
        /**
         * XXX is the ISO 8601 offset field; the ZZZZZ variant below covers the same offset.
         */
        const val IDP_PURCHASE_EFFECTIVE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
        const val IDP_PURCHASE_EFFECTIVE_DATE_FORMAT_PRE_N = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ" // < API 24
        const val REP_CALLBACK_APPOINTMENT_SPINNER_DATE = "MM-dd-yyyy"
        const val REP_CALLBACK_APPOINTMENT_SLOT_DATE_OUTPUT = "MMM dd"
        const val REP_CALLBACK_APPOINTMENT_TIME_OUTPUT = "h:mm a"
        const val REP_CALLBACK_APPOINTMENT_DATE_OUTPUT = "MM/dd/yyyy"
        /**
         * An alias of DATE_TIME_ZONE, so changing that constant changes this one too.
         */
        const val REP_CALLBACK_APPOINTMENT_ORIGINAL = DATE_TIME_ZONE
        const val REP_CALLBACK_SELECT_A_TIME_DATE = "M-dd-yyyy hh:mm aa"
        const val PAY_PATTERN = "MMMM d, yyyy"
    }
}
