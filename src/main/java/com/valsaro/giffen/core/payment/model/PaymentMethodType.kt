/*
 * Lists the two payment method kinds: Google Pay and card.
 */
package com.valsaro.giffen.core.payment.model

enum class PaymentMethodType {
    GOOGLE_PAY,
    CARD
}
