/*
 * Builds the serializable request body for card type validation from the payment form and a card
 * number that is already encrypted.
 */
package com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation

import androidx.annotation.Keep

import com.valsaro.payment.capture.domain.PaymentInfoForm

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CardTypeValidationRequest(
    val bin: String? = null,
    val payment: Payment? = null,
    val salesChannelReference: CardTypeValidationRequestSalesChannelReference? = null
) {
    companion object {
        fun from(form: PaymentInfoForm, encryptedCardNumber: String): CardTypeValidationRequest {
            return CardTypeValidationRequest(
                bin = form.cardNumber.toString().substring(0,6),
                payment = Payment(paymentInstrument = PaymentInstrument(paymentCard = PaymentCard(encryptedCardNumber))),
            )
        }
    }
}
