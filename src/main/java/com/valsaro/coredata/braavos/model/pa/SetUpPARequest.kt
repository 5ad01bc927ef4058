/*
 * Models the request body that sets up a payment arrangement: an installment schedule plus an
 * optional payment method, which carries either newly entered card or bank details or a reference
 * to a stored wallet entry. kotlinx.serialization generates the serializers, nested classes map to
 * nested JSON objects, and properties defaulted to null may be absent from incoming JSON.
 */
package com.valsaro.coredata.braavos.model.pa

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SetUpPARequest(
    val installmentType: PaymentArrangementDueType,
    val paymentInstallments: List<PaymentInstallment>,
    val paymentMethod: PaymentMethod? = null,
    val quoteId: String? = null
) {
    /**
     * One entry of the schedule; paymentDate is a plain string, and no format is checked here.
     */
    @Serializable
    data class PaymentInstallment(
        val installmentNumber: Int,
        val paymentAmount: Double,
        val paymentDate: String
    )

    /**
     * Nothing here ensures that the details object set matches paymentChoice, or that only one is
     * set.
     */
    @Serializable
    data class PaymentMethod(
        val paymentChoice: PaymentChoice,
        val newPaymentDetails: NewPaymentDetails? = null,
        val walletPaymentDetails: WalletPaymentDetails? = null,
    )

    /**
     * Inside this class, CreditCard and BankAccount resolve to its own nested types, which add a
     * nickname and, for cards, a billing address.
     */
    @Serializable
    data class NewPaymentDetails(
        val paymentType: PaymentType,
        val defaultPaymentMethodIndicator: Boolean,
        val storeInWallet: Boolean,
        val bankAccount: BankAccount? = null,
        val creditCard: CreditCard? = null,

        ) {
        @Serializable
        data class CreditCard(
            val billingAddress: BillingAddress,
            val cardHolderName: String,
            val cardNumber: String,
            val cvv: String,
            val expirationMonthYear: String,
            val type: String,
            val nickName: String? = null,
        )

        @Serializable
        data class BankAccount(
            val accountHolderName: String,
            val accountNumber: String,
            val routingNumber: String,
            val nickName: String? = null,
        )

        @Serializable
        data class BillingAddress(
            val zip: String,
        )
    }

    /**
     * Uses the outer BankAccount and CreditCard, which carry fewer fields, alongside the required
     * walletId.
     */
    @Serializable
    data class WalletPaymentDetails(
        val bankAccount: BankAccount? = null,
        val creditCard: CreditCard? = null,
        val walletId: String,
    )

    @Serializable
    data class BankAccount(
        val accountNumber: String,
        val routingNumber: String,
    )

    @Serializable
    data class CreditCard(
        val cardHolderName: String,
        val cardNumber: String,
        val type: String,
        val expirationMonthYear: String,
    )

}
