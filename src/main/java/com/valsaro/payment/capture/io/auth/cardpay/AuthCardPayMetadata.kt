/*
 * Card counterpart of the bank metadata: a Parcelable value holding card details, the form's
 * wallet and default flags, and an address that may be absent.
 */
package com.valsaro.payment.capture.io.auth.cardpay

import android.os.Parcelable
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.io.AddressInfo
import com.valsaro.payment.capture.io.CardInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthCardPayMetadata(
    val cardInfo: CardInfo,
    val isSaveToWallet: Boolean,
    val isSetAsDefault: Boolean,
    val addressInfo: AddressInfo? = null
) : Parcelable {
    companion object {
        /**
         * Callers without an address may pass just the form and card, leaving addressInfo null;
         * both flags are copied from the form at call time.
         */
        fun from(form: PaymentInfoForm, cardInfo: CardInfo, addressInfo: AddressInfo? = null): AuthCardPayMetadata {
            return AuthCardPayMetadata(
                cardInfo = cardInfo,
                isSaveToWallet = form.savePaymentMethodToWallet,
                isSetAsDefault = form.setAsDefaultPaymentMethod,
                addressInfo = addressInfo
            )
        }
    }
}
