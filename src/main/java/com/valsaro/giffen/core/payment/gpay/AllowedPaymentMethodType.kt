/*
 * Lists the payment method types a caller may allow; CARD is the only one.
 */
package com.valsaro.giffen.core.payment.gpay

enum class AllowedPaymentMethodType {
    CARD
}
