/*
 * Packs a chosen bank account and the form's save-to-wallet and set-as-default choices into one
 * Parcelable value that can travel between Android components.
 */
package com.valsaro.payment.capture.io.auth.bank

import android.os.Parcelable
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.io.BankInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankPayMetadata (
    val bankInfo: BankInfo,
    val isSaveToWallet: Boolean,
    val isSetAsDefault: Boolean
) : Parcelable {
    companion object {
        /**
         * Reads both flags from the form once, so later form edits leave this value unchanged.
         */
        fun from(form: PaymentInfoForm, bankInfo: BankInfo): BankPayMetadata {
            return BankPayMetadata(
                bankInfo = bankInfo,
                isSaveToWallet = form.savePaymentMethodToWallet,
                isSetAsDefault = form.setAsDefaultPaymentMethod
            )
        }
    }
}
