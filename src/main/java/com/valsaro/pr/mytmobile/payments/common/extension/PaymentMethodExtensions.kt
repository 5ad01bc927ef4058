/*
 * Extension helpers that turn a PaymentMethod into values for the payments screens. Card and bank
 * details are read from the nullable creditCard and bankAccount fields, and a card always takes
 * precedence over a bank account. getName is the only helper that needs a Context, and it relies
 * on isApplePay and getCardDisplayName to choose a card label.
 */
package com.valsaro.pr.mytmobile.payments.common.extension

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.pr.mytmobile.R

/**
 * Card types are upper-cased and then mapped to one short code, so long and short spellings agree:
 * "mastercard" becomes "MSCD". Unknown types give "OTHER", and a method with no card gives null.
 */
fun PaymentMethod.getMethodProvider() =
    creditCard?.let { card ->
        when (card.type?.uppercase()) {
            "VISA" -> "VISA"
            "MASTERCARD", "MSCD" -> "MSCD"
            "AMERICANEXPRESS", "AMEX" -> "AMEX"
            "DISCOVER", "DISC" -> "DISC"
            else -> "OTHER"
        }
    }

/**
 * Any non-null creditCard makes the type CARD; otherwise it is BANK, even when bankAccount is also
 * null.
 */
fun PaymentMethod.getMethodType() =
    creditCard?.let {
        METHOD_TYPE_CARD
    } ?: METHOD_TYPE_BANK

/**
 * A null or empty walletId marks the method as a session method.
 */
fun PaymentMethod.isSessionMethod() =
    walletId.isNullOrEmpty()

fun PaymentMethod.getName(context: Context): String? {
    creditCard?.let { card ->
        var cardName: String? = when {
            isApplePay() -> {
                context.getString(R.string.payment_method_apple_pay)
            }

            !card.nickName.isNullOrEmpty() -> {
                card.nickName
            }

            else -> {
                getCardDisplayName(card.type)
            }
        }

        // A non-null card label returns at once, so the bank branch only runs when no card label
        // was chosen.
        cardName?.let {
            return cardName
        }
    }

    // An empty or null bank nickname falls back to the generic bank string.
    bankAccount?.let { account ->
        return if (account.nickName.isNullOrEmpty()) {
            context.getString(R.string.auto_pay_method_bank)
        } else {
            account.nickName
        }
    }
    return null
}

/**
 * Plain let, not ?.let, so a null zip and an empty zip both become null.
 */
fun PaymentMethod.getZipCode() =
    creditCard?.billingAddress?.zip.let { zipCode ->
        if (zipCode.isNullOrEmpty()) null
        else zipCode
    }

fun PaymentMethod.isApplePay() =
    creditCard?.terminalEntryMode == APPLE_PAY_TERMINAL_ENTRY_MODE_VALUE

@VisibleForTesting
fun getCardDisplayName(apiTypeName: String?): String {
    var localizedName = ""
    // The match is exact and case-sensitive, so "visa" or an unknown type leaves the empty string,
    // which getName still returns as the card name.
    if (!apiTypeName.isNullOrEmpty()) {
        when (apiTypeName) {
            "MSCD" -> localizedName = "Mastercard"
            "VISA" -> localizedName = "Visa"
            "AMEX" -> localizedName = "American Express"
            "DISC" -> localizedName = "Discover"
            "MASTERCARD" -> localizedName = "Mastercard"
            "AMERICANEXPRESS" -> localizedName = "American Express"
            "DISCOVER" -> localizedName = "Discover"
        }
    }
    return localizedName
}

/**
 * isApplePay compares a card's terminalEntryMode with this value.
 */
const val APPLE_PAY_TERMINAL_ENTRY_MODE_VALUE = "50"
const val METHOD_TYPE_BANK = "BANK"
const val METHOD_TYPE_CARD = "CARD"
