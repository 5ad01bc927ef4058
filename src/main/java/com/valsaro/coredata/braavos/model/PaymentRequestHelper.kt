/*
 * Holds fixed request codes, exact-length checks for identifiers, and a 14-digit order number
 * built from the current clock time.
 */
package com.valsaro.coredata.braavos.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

object PaymentRequestHelper {
    const val PROGRAM_CODE = "U1POSTLEGACY"
    const val BILLER_CODE = "SAMSON"
    const val BUSINESS_UNIT = "TMOBILE"
    const val PAYMENT_TYPE = "NEW"
    const val OPERATION_TYPE = "SALES"
    const val BUSINESS_SEGMENT = "POSTPAID"
    const val POSTPAYMENT_ONE_TIME_PAYMENT = "POSTPAYMENT_ONE_TIME_PAYMENT"
    const val ORDER_NUMBER_FORMAT = "ddMMyyyyHHmmss"

    /**
     * Only the character count is checked, so non-digit strings of length 10 also pass.
     */
    fun isMsisdnLength(msisdn: String): Boolean {
        return msisdn.length == 10
    }

    fun isAccountNumberLength(number: String): Boolean {
        return number.length == 9
    }

    @JvmStatic
    fun getGuestPayOrderNumber(): String? {
        // A new formatter per call avoids sharing a non-thread-safe SimpleDateFormat; two calls
        // within one second return identical numbers.
        val sdf = SimpleDateFormat(ORDER_NUMBER_FORMAT, Locale.US)
        return sdf.format(Date())
    }
}
