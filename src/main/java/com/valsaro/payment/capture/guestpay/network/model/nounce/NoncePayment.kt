/*
 * Serializable payment body holding an optional instrument, payment id and specifications array.
 * The companion factory fills only the instrument, built from a form, encrypted card number and
 * CVV, and leaves the other two fields null.
 */
package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import com.valsaro.payment.capture.domain.PaymentInfoForm
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NoncePayment(
    val paymentInstrument: NoncePaymentInstrument? = null,
    val paymentId: String? = null,
    val specifications: Array<Specifications>? = null
) {
    // Arrays are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass comparison rejects null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false

        other as NoncePayment

        if (paymentInstrument != other.paymentInstrument) return false
        if (paymentId != other.paymentId) return false
        // Two null arrays count as equal, while one null and one non-null array do not.
        if (specifications != null) {
            if (other.specifications == null) return false
            if (!specifications.contentEquals(other.specifications)) return false
        } else if (other.specifications != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentInstrument?.hashCode() ?: 0
        result = 31 * result + (paymentId?.hashCode() ?: 0)
        // contentHashCode keeps hashes consistent with the content-based equals, and a null array
        // contributes 0.
        result = 31 * result + (specifications?.contentHashCode() ?: 0)
        return result
    }

    companion object {
        internal fun from(
            form: PaymentInfoForm,
            encryptedCardNumber: String,
            cvv: String
        ) = NoncePayment(
            paymentInstrument = NoncePaymentInstrument.from(form, encryptedCardNumber, cvv)
        )
    }
}
