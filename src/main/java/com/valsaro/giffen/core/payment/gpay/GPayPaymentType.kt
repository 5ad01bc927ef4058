/*
 * Pairs each payment type constant with an explicit string value.
 */
package com.valsaro.giffen.core.payment.gpay

enum class GPayPaymentType(val value: String) {
    CARD("CARD")
}
