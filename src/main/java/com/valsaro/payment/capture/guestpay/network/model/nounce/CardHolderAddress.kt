/*
 * Serializable wrapper that nests one AddressCore, which the companion factory builds from a
 * PaymentInfoForm.
 */
package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import com.valsaro.payment.capture.domain.PaymentInfoForm
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CardHolderAddress(
    val AddressCore: AddressCore
) {
    companion object {
        internal fun from(form: PaymentInfoForm) =
            CardHolderAddress(
                AddressCore = AddressCore.from(form)
            )
    }
}
