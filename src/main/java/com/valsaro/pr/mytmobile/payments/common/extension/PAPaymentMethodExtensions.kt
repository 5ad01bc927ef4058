/*
 * Extension functions that turn a payment-arrangement PaymentMethod into display values: last four
 * digits, names, expiration, description text, icons and accessibility strings. Most read the
 * credit card first and fall back to the bank account, so a method carrying both is shown as a
 * card. Several build on each other: lastFourDigitsMasked prefixes lastFourDigits,
 * getShortPaymentMethodName uses lastFourDigitsMasked, and unnamed cards get their name from
 * getCardTypeDisplayName. No state is shared; each function reads only its receiver and arguments.
 */
package com.valsaro.pr.mytmobile.payments.common.extension

import android.content.Context
import androidx.annotation.DrawableRes
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.utils.ResourceStringManager

/**
 * Returns the last 4 digits of the payment method (raw version).
 */
val PaymentArrangementDetailsResponse.PaymentMethod.lastFourDigits: String
    get() {
        // Try API field first
        val apiLast4 = creditCard?.cardNumberLast4Digits ?: bankAccount?.accountNumberLast4Digits
        // An empty API value counts as missing, so it falls through to the full number just like
        // null does.
        if (!apiLast4.isNullOrEmpty()) return apiLast4
        // Fallback: extract from card/account number
        val fullNumber = creditCard?.cardNumber ?: bankAccount?.accountNumber ?: ""
        // For example, "4111111111111111" yields "1111"; a missing number or one shorter than four
        // characters yields "".
        return if (fullNumber.length >= 4) fullNumber.takeLast(4) else ""
    }

/**
 * Returns the card/bank display name.
 */
fun PaymentArrangementDetailsResponse.PaymentMethod.getName(context: Context): String? =
    creditCard?.let {
        // First try to use the API-provided nickName
        if (!it.nickName.isNullOrEmpty()) {
            // A card's nickname wins over its brand; an unrecognized brand gives "" rather than
            // null.
            it.nickName
        } else {
            // Fallback: map brand code to human-readable name
            getCardTypeDisplayName(it.type)
        }
    } ?: bankAccount?.let {
        // Try to use account name, fall back to the bank label
        if (!it.nickName.isNullOrEmpty()
        ) {
            // The whole result is null only when the method has neither a card nor a bank account.
            it.nickName
        } else {

            // Fallback: return the bank label
            context.getString(R.string.auto_pay_method_bank)
        }
    }

/**
 * Reads digits from the argument, not from the receiver.
 */
fun PaymentArrangementDetailsResponse.PaymentMethod.getLastFourDigits(paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod): String {
    val digits = paymentMethod.getLastFourDigitsOrCardNumber()
    // For digits "1234" the result is "*1234".
    return if (digits.length >= 0) "*$digits" else ""
}

/**
 * Same selection as the Context overload, but the bank label comes from ResourceStringManager.
 */
fun PaymentArrangementDetailsResponse.PaymentMethod.getName(resourceStringManager: ResourceStringManager): String? {
    return creditCard?.let {
        if (!it.nickName.isNullOrEmpty()) {
            it.nickName
        } else {
            getCardTypeDisplayName(it.type)
        }
    } ?: bankAccount?.let {
        if (!it.nickName.isNullOrEmpty()) {
            it.nickName
        } else {
            resourceStringManager.getString(R.string.auto_pay_method_bank)
        }
    }
}

fun PaymentArrangementDetailsResponse.PaymentMethod.getLastFourDigitsOrCardNumber(): String {
    val digits = getRawLastFourDigits()
    if (!digits.isNullOrEmpty()) return digits
    
    val cardNumber = creditCard?.cardNumber ?: bankAccount?.accountNumber ?: ""
    // Taking the substring from length minus 4 keeps the last four characters, the same result
    // lastFourDigits gets with takeLast.
    return if (cardNumber.length >= 4) cardNumber.substring(cardNumber.length - 4) else ""
}

fun PaymentArrangementDetailsResponse.PaymentMethod.getRawLastFourDigits(): String? {
    // If the card exists but has no last-4 value, the chain still falls through to the bank
    // account's value.
    return creditCard?.cardNumberLast4Digits ?: bankAccount?.accountNumberLast4Digits
}


fun PaymentArrangementDetailsResponse.PaymentMethod.getAccountHolderName(): String {
    // orEmpty applies only to the bank branch, so the result is "" when neither holder name is
    // present.
    return creditCard?.cardHolderName
        ?: bankAccount?.accountHolderName.orEmpty()
}

fun PaymentArrangementDetailsResponse.PaymentMethod.getExpiration(): String? {
    val monthYear = creditCard?.expirationMonthYear

    // Expects exactly four characters, month then year; any other length, or no card, returns
    // null.
    if (monthYear == null || monthYear.length != 4) {
        return null
    }

    val month = monthYear.substring(0, 2)
    val year = monthYear.substring(2, 4)

    // Inserts a slash between the two-character month and the two-character year.
    return "$month/$year"
}


/**
 * Joins the default label and the expiration; with neither, the result is "".
 */
fun PaymentArrangementDetailsResponse.PaymentMethod.getMethodDescription(resourceStringManager: ResourceStringManager,
    isDefault: Boolean,
    expiration: String?
): String {
    return StringBuilder().apply {
        if (isDefault) {
            append(resourceStringManager.getString(com.valsaro.pr.mytmobile.R.string.payments_method_default))
        }
        if (expiration != null) {
            // A space is added only when the default label is already present.
            if (isNotEmpty()) append(" ")
            append(expiration)
        }
    }.toString().takeIf { it.isNotEmpty() } ?: ""

}


// Matches only on numbers the selected method actually has, so methods without such a number never match
fun  PaymentArrangementDetailsResponse.PaymentMethod.isSelected(selectedMethod: PaymentArrangementDetailsResponse.PaymentMethod?): Boolean {
    val selectedAccountNumber = selectedMethod?.bankAccount?.accountNumber
    val selectedCardNumber = selectedMethod?.creditCard?.cardNumber
    // Either a bank account number match or a card number match is enough.
    return (selectedAccountNumber != null && selectedAccountNumber == bankAccount?.accountNumber)
            || (selectedCardNumber != null && selectedCardNumber == creditCard?.cardNumber)
}


fun PaymentArrangementDetailsResponse.PaymentMethod.getCardTypeA11Text(cardType: String): Int {
    // The comparison ignores case; it returns a string resource id, and unrecognized types map to
    // the unknown-card string.
    return when (cardType.uppercase()) {
        "VISA" -> R.string.payments_visa_card
        "MASTERCARD", "MSCD" -> R.string.payments_master_card
        "AMEX", "AMERICANEXPRESS" -> R.string.payments_amex_card
        "DISC", "DISCOVER" -> R.string.payments_discover_card
        "BANK" -> R.string.payments_bank_account
        else -> R.string.payments_unknown_card
    }
}


@DrawableRes
fun PaymentArrangementDetailsResponse.PaymentMethod.getPaymentMethodImageId(paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod
): Int {
    // Any card type is handed to TMOPaymentUtils; without a card, the bank icon is used even if no
    // bank account is present.
    return if (paymentMethod.creditCard != null) {
       TMOPaymentUtils.getCreditCardIconResId(paymentMethod.creditCard?.type)
    } else {
        R.drawable.ic_bank
    }
}

@DrawableRes

fun PaymentArrangementDetailsResponse.PaymentMethod.getImageId(): Int {
    return if (creditCard != null) {
        // Uses the local mapping below, so an unknown or blank card type gives 0.
        getCreditCardIconResId(apiTypeName = creditCard?.type)
    } else {
        R.drawable.ic_bank
    }
}


@DrawableRes
fun PaymentArrangementDetailsResponse.PaymentMethod.getCreditCardIconResId(apiTypeName: String?): Int {
    // 0 is returned as "no drawable" for blank and unrecognized types.
    return if (apiTypeName.isNullOrBlank()) {
        0
    } else {
        when (apiTypeName.uppercase()) {
            "VISA" -> com.valsaro.payment.capture.R.drawable.pay_ic_visa
            "MASTERCARD", "MSCD" -> com.valsaro.payment.capture.R.drawable.pay_ic_mastercard
            "AMEX", "AMERICANEXPRESS" -> com.valsaro.payment.capture.R.drawable.pay_ic_amex
            "DISC", "DISCOVER" -> com.valsaro.payment.capture.R.drawable.pay_ic_discover
            else -> 0
        }
    }
}


fun PaymentArrangementDetailsResponse.PaymentMethod.getShortPaymentMethodName(resourceStringManager: ResourceStringManager): String {
    // Cards show the raw API type code, for example "VISA *1234", rather than the display name.
    val methodName = if (creditCard != null) creditCard?.type
        else resourceStringManager.getString(com.valsaro.pr.mytmobile.R.string.payments_success_details_value_bank_type)
    val accountNumber = lastFourDigitsMasked
    return "$methodName $accountNumber"
}

fun PaymentArrangementDetailsResponse.PaymentMethod.getPaymentMethodA11Name(
    resourceStringManager: ResourceStringManager,
    selectedMethod: PaymentArrangementDetailsResponse.PaymentMethod?
): String {
    // Describes selectedMethod, not the receiver; "BANK" matches the key getCardTypeA11Text maps
    // to the bank string, and a null selection gives "".
    return if (selectedMethod?.creditCard != null) selectedMethod.creditCard?.type!!
    else if (selectedMethod?.bankAccount != null) "BANK"
    else selectedMethod?.let {
        resourceStringManager.getString(R.string.payments_unknown_card)
    } ?: ""
}

fun getCardTypeDisplayName(apiTypeName: String?): String {
    // Matching is case-sensitive, unlike getCardTypeA11Text, so "visa" gives "".
    return when {
        apiTypeName.isNullOrEmpty() -> ""
        apiTypeName == "VISA" -> "Visa"
        apiTypeName == "MASTERCARD" || apiTypeName == "MSCD" ->
            "Mastercard"

        apiTypeName == "AMEX" || apiTypeName == "AMERICANEXPRESS" ->
            "American Express"

        apiTypeName == "DISC" || apiTypeName == "DISCOVER" ->
            "Discover"

        else -> ""
    }
}
/**
 * Last digits "1234" become "*1234"; if no digits are found, the result is just "*".
 */
val PaymentArrangementDetailsResponse.PaymentMethod.lastFourDigitsMasked: String
    get() = "*$lastFourDigits"
