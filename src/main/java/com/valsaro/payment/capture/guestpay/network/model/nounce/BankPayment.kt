/*
 * Carries one bank account payment's details, including a nonce and account identifiers, as a
 * kotlinx-serializable value that @Keep preserves through code shrinking. Since accountHolderNames
 * is an Array, whose default equality is by reference, equals and hashCode are overridden to treat
 * it by content. Both walk the same fields, so equal instances hash equally.
 */
package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BankPayment (
    val accountHolderAddress: AccountHolderAddress,
    val accountHolderFirstName: String,
    val accountHolderLastName: String,
    val accountNumber: String,
    val pKitNonce: String,
    val routingNumber: String,
    val last4BankAccount: String,
    val accountType: String,
    val accountHolderNames: Array<String>? = null,
    val bankAccountAlias: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass also rejects null, since null's javaClass is null.
        if (javaClass != other?.javaClass) return false

        other as BankPayment

        if (accountHolderAddress != other.accountHolderAddress) return false
        if (accountHolderFirstName != other.accountHolderFirstName) return false
        if (accountHolderLastName != other.accountHolderLastName) return false
        if (accountNumber != other.accountNumber) return false
        if (pKitNonce != other.pKitNonce) return false
        if (routingNumber != other.routingNumber) return false
        if (last4BankAccount != other.last4BankAccount) return false
        if (accountType != other.accountType) return false
        // Arrays are compared by content
        if (accountHolderNames != null) {
            // If only one side is null the objects are unequal; if both are null, the check falls
            // through as equal.
            if (other.accountHolderNames == null) return false
            if (!accountHolderNames.contentEquals(other.accountHolderNames)) return false
        } else if (other.accountHolderNames != null) return false
        if (bankAccountAlias != other.bankAccountAlias) return false

        return true
    }

    /**
     * Folds each field with multiplier 31 in the same order as equals; a null array or alias adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = accountHolderAddress.hashCode()
        result = 31 * result + accountHolderFirstName.hashCode()
        result = 31 * result + accountHolderLastName.hashCode()
        result = 31 * result + accountNumber.hashCode()
        result = 31 * result + pKitNonce.hashCode()
        result = 31 * result + routingNumber.hashCode()
        result = 31 * result + last4BankAccount.hashCode()
        result = 31 * result + accountType.hashCode()
        // contentHashCode pairs with contentEquals, so two distinct arrays holding the same names
        // hash alike.
        result = 31 * result + (accountHolderNames?.contentHashCode() ?: 0)
        result = 31 * result + (bankAccountAlias?.hashCode() ?: 0)
        return result
    }
}
