/*
 * Carries captured card details as a Parcelable value so they can be passed through an Android
 * Bundle or Intent; instances are built from a PaymentInfoForm plus values supplied after
 * validation.
 */
package com.valsaro.payment.capture.io

import android.os.Parcelable
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.getLast4Digits
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardInfo(
    val name: CharSequence,
    val nickName: CharSequence,
    val expiry: CharSequence,
    val cvv: CharSequence,
    val zipCode: CharSequence,
    val cardAlias: CharSequence?,
    val last4CardNumber: CharSequence,
    val cardType: CharSequence,
    val encryptedValidatedCardNumber: CharSequence,
    val paymentMethodCode: CharSequence,
    val paymentMethodStatus: CharSequence,
) : Parcelable {
    companion object {
        /**
         * Takes name, expiry and zip code from the form, and keeps form.cardNumber only as the
         * getLast4Digits output; nickName defaults to the form's own, cardAlias to null.
         */
        fun from(
            form: PaymentInfoForm,
            encCardNumber: CharSequence,
            cvv: CharSequence,
            cardType: CharSequence,
            paymentMethodCode: CharSequence,
            paymentMethodStatus: CharSequence,
            cardAlias: CharSequence? = null,
            nickName: CharSequence = form.nickName
        ) = CardInfo(
            name = form.name,
            nickName = nickName,
            expiry = form.expiryDate,
            cvv = cvv,
            zipCode = form.zipCode,
            cardAlias = cardAlias,
            last4CardNumber = form.cardNumber.getLast4Digits(),
            cardType = cardType,
            encryptedValidatedCardNumber = encCardNumber,
            paymentMethodCode = paymentMethodCode,
            paymentMethodStatus = paymentMethodStatus,
        )
    }
}
