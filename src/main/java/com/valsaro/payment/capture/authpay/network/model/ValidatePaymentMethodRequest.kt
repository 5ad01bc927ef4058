/*
 * Builds the serializable request body for validating a card or bank payment method from a filled
 * PaymentInfoForm, with an already encrypted number supplied by the caller. The from factory asks
 * PaymentHelper whether the flow is card or bank, wraps one PaymentInstrument in an array, and
 * sets authorizationRequired to false.
 */
package com.valsaro.payment.capture.authpay.network.model

import androidx.annotation.Keep
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.io.apis.model.braavos.spm.Address
import com.valsaro.payment.capture.io.apis.model.braavos.spm.BankAccount
import com.valsaro.payment.capture.io.apis.model.braavos.spm.CreditCard
import com.valsaro.payment.capture.io.apis.model.braavos.spm.PaymentInstrument
import com.valsaro.payment.capture.network.paymentcapture.utils.toType
import com.valsaro.payment.capture.utils.PaymentHelper
import com.valsaro.payment.capture.utils.validator.FormValidator
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ValidatePaymentMethodRequest(
    val authorizationRequired: Boolean? = null,
    val bin: String? = null,
    val paymentInstrumentList: Array<PaymentInstrument>? = null
) {
    /**
     * Equality looks only at paymentInstrumentList, compared by array content, so two requests
     * that differ only in bin or authorizationRequired are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ValidatePaymentMethodRequest

        if (paymentInstrumentList != null) {
            if (other.paymentInstrumentList == null) return false
            if (!paymentInstrumentList.contentEquals(other.paymentInstrumentList)) return false
        } else if (other.paymentInstrumentList != null) return false

        return true
    }

    /**
     * Matches equals: only the list content counts, and a null list hashes to 0.
     */
    override fun hashCode(): Int {
        return paymentInstrumentList?.contentHashCode() ?: 0
    }

    companion object {
        fun from(form: PaymentInfoForm, encryptedNumber: String, cvv: String?, paymentHelper: PaymentHelper): ValidatePaymentMethodRequest {
            return if (paymentHelper.isAuthCardFlow()) {
                val address = Address(zip = form.zipCode.toString())

                // The expiry loses its slash, so "12/27" becomes "1227"; last4CardNumber is the
                // final four characters of the plain card number, which must have at least four.
                val creditCards =
                    CreditCard(billingAddress = address, type = form.cardType.toType(), cardHolderName = form.name.toString(), expirationMonthYear = form.expiryDate.toString().replace("/", ""), cardNumber = encryptedNumber, last4CardNumber = form.cardNumber.toString().substring(form.cardNumber.toString().length - 4), cvv = cvv)

                val paymentInstruments =
                    arrayOf(PaymentInstrument(creditCard = creditCards))
                // bin is the first six characters of the plain card number, so a number shorter
                // than six makes substring throw.
                ValidatePaymentMethodRequest(
                    authorizationRequired = false, bin = form.cardNumber.toString().substring(0, 6), paymentInstrumentList = paymentInstruments
                )
            } else if (paymentHelper.isBankFlow()) {
                // Bank forms are checked before the request is built, and a form that fails
                // validateBankPayForm throws instead of producing a request.
                if (FormValidator.validateBankPayForm(form).not()) throw IllegalStateException("Invalid form sent to create ValidatePaymentMethodRequest")
                val bankAccount = BankAccount.from(form, encryptedNumber, paymentHelper)
                val paymentInstruments =
                    arrayOf(PaymentInstrument(bankAccount = bankAccount))
                ValidatePaymentMethodRequest(
                    authorizationRequired = false, bin = null, paymentInstrumentList = paymentInstruments
                )
            } else throw IllegalStateException("Invalid payment capture configuration to create ValidatePaymentMethodRequest.")
        }
    }

}
