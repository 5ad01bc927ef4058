package com.valsaro.giffen.ui.switching.payment

/**
 * A saved payment card with its billing address, as shown in the payment components; last4 is
 * the last four digits of the card number, used for the masked display.
 */
data class CardDetail(
    val cardName: String? = null,
    val cardType: String? = null,
    val cardNumber: String? = null,
    val expMonth: String? = null,
    val expYear: String? = null,
    val line1: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val token: String? = null
) {
    val last4: String
        get() = cardNumber.orEmpty().takeLast(4)
}
