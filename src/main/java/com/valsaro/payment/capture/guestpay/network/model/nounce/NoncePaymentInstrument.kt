/*
 * Holds the payment instrument sent with a nonce request. Either field may be null, and both
 * default to null.
 */
package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import com.valsaro.payment.capture.domain.PaymentInfoForm
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NoncePaymentInstrument(
    val bankPayment: BankPayment? = null,
    val paymentCard: NoncePaymentCard? = null,
) {
    companion object {
        internal fun from(
            form: PaymentInfoForm,
            encryptedCardNumber: String,
            cvv: String,
        ): NoncePaymentInstrument {
            // Only the card branch is set here, so bankPayment keeps its null default.
            return NoncePaymentInstrument(
                paymentCard = NoncePaymentCard.from(form, encryptedCardNumber, cvv),
            )
        }
    }
}
