/*
 * Models a serializable bank account record whose fields are all optional. The from() factory
 * builds one from a payment form, filling only the account number, alias and routing number and
 * leaving the rest null.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.PaymentHelper
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that leaves out any field.
 */
@Serializable
@Keep
data class BankAccount(
    val accountHolderFirstName: String? = null,
    val accountHolderLastName: String? = null,
    val accountHolderName: String? = null,
    val accountHolderNames: List<String>? = null,
    val accountNumber: String? = null,
    val accountType: AccountType? = null,
    val bankAccountAlias: String? = null,
    val billingAddress: Address? = null,
    val nickName: String? = null,
    val routingNumber: String? = null,
    val status: Status? = null,
    val storePaymentMethodIndicator: Boolean? = null,
) {
    @Keep
    enum class AccountType(val value: String) {
        Checking("Checking"),
        Savings("Savings"),
        Check("Check"),
    }

    @Keep
    enum class Status(val value: String) {
        VALID("VALID"),
        INVALID("INVALID")
    }

    companion object {
        /**
         * An empty encAccountNumber becomes null rather than an empty string, so passing "" gives
         * accountNumber = null.
         */
        fun from(form: PaymentInfoForm, encAccountNumber: String, paymentHelper: PaymentHelper) = BankAccount(
            accountNumber = encAccountNumber.takeIf { it.isNotEmpty() },
            bankAccountAlias = paymentHelper.provideBankPayMetadata()?.bankInfo?.bankAccountAlias.toString(),
            routingNumber = form.routingNumber.toString()
        )
    }
}
