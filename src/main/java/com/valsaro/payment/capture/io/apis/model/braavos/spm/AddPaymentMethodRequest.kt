/*
 * Builds the serializable request body that adds, updates or removes a saved payment method in a
 * wallet. Each of the four companion factories wraps exactly one PaymentInstrument in a
 * single-element array. That instrument carries either a BankAccount or a CreditCard, filled from
 * a PaymentInfoForm, stored metadata or both. The other top-level fields keep their null defaults.
 * equals and hashCode are overridden because a data class would otherwise compare the array
 * property by reference.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.spm

import android.net.Uri

import androidx.annotation.Keep

import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.payment.capture.network.paymentcapture.utils.toType

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so each factory sets only the fields its operation needs.
 */
@Serializable
@Keep
data class AddPaymentMethodRequest(
    val code: String? = null,
    val termsAgreementIndicator: Boolean? = null,
    val termsAgreementTime: String? = null,
    val storePaymentMethodIndicator: Boolean? = null,
    val paymentInstrumentList: Array<PaymentInstrument>? = null
) {
    // Equality and hash code only take the instrument list into account
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddPaymentMethodRequest

        // Two requests with null lists are equal, and a null list never equals a non-null one.
        // Non-null arrays are compared element by element through contentEquals.
        if (paymentInstrumentList != null) {
            if (other.paymentInstrumentList == null) return false
            if (!paymentInstrumentList.contentEquals(other.paymentInstrumentList)) return false
        } else if (other.paymentInstrumentList != null) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which matches the null-equals-null branch of equals, so equal
        // requests always share a hash.
        return paymentInstrumentList?.contentHashCode() ?: 0
    }

    companion object {
        /**
         * Holder name and nickname come from the form. Routing number, alias and method code come
         * from the metadata's bankInfo. The account type is always Checking. The nickname is
         * URL-encoded, so "My Bank" is sent as "My%20Bank".
         */
        fun bankManageWalletRequest(
            form: PaymentInfoForm,
            bankPayMetadata: BankPayMetadata,
            walletId: String,
            autopayEnabledIndicator: Boolean
        ): AddPaymentMethodRequest {
            val bankAccount = BankAccount(
                accountHolderName = form.name.toString(),
                nickName = Uri.encode(form.nickName.toString()),
                routingNumber = bankPayMetadata.bankInfo.routingNumber.toString(),
                bankAccountAlias = bankPayMetadata.bankInfo.bankAccountAlias.toString(),
                accountType = BankAccount.AccountType.Checking,
                accountHolderNames = listOf(form.name.toString())
            )
            return AddPaymentMethodRequest(
                paymentInstrumentList = arrayOf(
                    PaymentInstrument(
                        defaultPaymentMethodIndicator = form.setAsDefaultPaymentMethod,
                        paymentMethodCode = bankPayMetadata.bankInfo.paymentMethodCode.toString(),
                        walletId = walletId,
                        bankAccount = bankAccount,
                        autopayEnabledIndicator = autopayEnabledIndicator
                    )
                )
            )
        }

        /**
         * The account is identified only by routing number and alias. Here the routing number is
         * read from the form, not from the metadata. No holder name, nickname or autopay flag is
         * sent.
         */
        fun bankDeleteAccountRequest(
            form: PaymentInfoForm,
            bankPayMetadata: BankPayMetadata,
            walletId: String
        ): AddPaymentMethodRequest {
            val bankAccount = BankAccount(
                routingNumber = form.routingNumber.toString(),
                bankAccountAlias = bankPayMetadata.bankInfo.bankAccountAlias.toString()
            )
            return AddPaymentMethodRequest(
                paymentInstrumentList = arrayOf(
                    PaymentInstrument(
                        paymentMethodCode = bankPayMetadata.bankInfo.paymentMethodCode.toString(),
                        walletId = walletId,
                        defaultPaymentMethodIndicator = form.setAsDefaultPaymentMethod,
                        bankAccount = bankAccount
                    )
                )
            )
        }

        /**
         * The slash is stripped from the expiry date, so "12/27" is sent as "1227". The billing
         * address carries only the zip code. The nickname is URL-encoded as in the bank variant.
         */
        fun cardManageWalletRequest(
            form: PaymentInfoForm,
            cardAlias: String,
            paymentMethodCode: String,
            walletId: String,
            autopayEnabledIndicator: Boolean,
            cvv: String
        ): AddPaymentMethodRequest {
            val card = CreditCard(
                cvv = cvv,
                type = form.cardType.toType(),
                nickName = Uri.encode(form.nickName.toString()),
                expirationMonthYear = form.expiryDate.toString().replace("/", ""),
                cardAlias = cardAlias,
                cardHolderName = form.name.toString(),
                billingAddress = Address(zip = form.zipCode.toString()),
            )
            return AddPaymentMethodRequest(
                paymentInstrumentList = arrayOf(
                    PaymentInstrument(
                        defaultPaymentMethodIndicator = form.setAsDefaultPaymentMethod,
                        paymentMethodCode = paymentMethodCode,
                        walletId = walletId,
                        creditCard = card,
                        autopayEnabledIndicator = autopayEnabledIndicator
                    )
                )
            )
        }

        /**
         * Every value comes from stored card metadata rather than a form. The card is identified
         * solely by its alias, and the default flag is taken from isSetAsDefault.
         */
        fun cardDeleteAccountRequest(
            cardPayMetadata: AuthCardPayMetadata,
            walletId: String
        ): AddPaymentMethodRequest {
            val card = CreditCard(
                cardAlias = cardPayMetadata.cardInfo.cardAlias.toString()
            )
            return AddPaymentMethodRequest(
                paymentInstrumentList = arrayOf(
                    PaymentInstrument(
                        paymentMethodCode = cardPayMetadata.cardInfo.paymentMethodCode.toString(),
                        walletId = walletId,
                        defaultPaymentMethodIndicator = cardPayMetadata.isSetAsDefault,
                        creditCard = card
                    )
                )
            )
        }
    }
}
