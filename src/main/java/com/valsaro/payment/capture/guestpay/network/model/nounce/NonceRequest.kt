/*
 * Wraps a NoncePayment as the top-level serializable nonce request, built from the form, the
 * encrypted card number and the CVV.
 */
package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import com.valsaro.payment.capture.domain.PaymentInfoForm
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NonceRequest(
    val payment: NoncePayment? = null
) {
    companion object {
        internal fun from(
            form: PaymentInfoForm,
            encryptedCardNumber: String,
            cvvNumber: String,
        ): NonceRequest {
            // Leaves all field building to NoncePayment.from and passes the CVV through unchanged.
            return NonceRequest(
                payment = NoncePayment.from(form, encryptedCardNumber, cvvNumber),
            )
        }
    }
}
