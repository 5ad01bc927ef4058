/*
 * Formatting and lookup helpers for payment screens. Amounts become two-decimal strings, card type
 * codes map case-insensitively to accessibility strings and brand icons, and digit strings are
 * spaced out.
 */
package com.valsaro.pr.mytmobile.payments.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.valsaro.pr.mytmobile.R
import com.valsaro.payment.capture.R as ThemedR

import java.text.DecimalFormat
import java.util.Locale

object TMOPaymentUtils {
    /**
     * Always prints two decimals with grouping and no leading zero below one, using default-locale
     * symbols: 1234.5 gives "1,234.50" and 0.5 gives ".50".
     */
    fun formatNumberWithCommas(number: Double): String {
        val decimalFormat = DecimalFormat("#,###.00")
        return decimalFormat.format(number)
    }

    /**
     * Same as formatNumberWithCommas but without grouping, so 1234.5 gives "1234.50".
     */
    fun parseDecimal(number: Double): String {
        val decimalFormat = DecimalFormat("#.00")
        return decimalFormat.format(number)
    }

    fun formatNumberWithCommas(number: Float): String {
        val decimalFormat = DecimalFormat("#,###.00")
        return decimalFormat.format(number)
    }

    fun parseDecimal(number: Float): String {
        val decimalFormat = DecimalFormat("#.00")
        return decimalFormat.format(number)
    }

    /**
     * Apple Pay always yields 0. Otherwise, unmatched codes fall back to the unknown-card string
     * rather than 0, and "BANK" maps to the bank-account string.
     */
    @JvmStatic
    @StringRes
    fun getCardTypeA11Text(cardType: String, isApplePay: Boolean = false): Int {
        return if (isApplePay) 0 else when (cardType.uppercase(Locale.ROOT)) {
            "VISA" -> R.string.payments_visa_card
            "AMEX", "AMERICANEXPRESS" -> R.string.payments_amex_card
            "MSCD", "MASTERCARD" -> R.string.payments_master_card
            "DISC", "DISCOVER" -> R.string.payments_discover_card
            "BANK" -> R.string.payments_bank_account
            else -> R.string.payments_unknown_card
        }
    }

    @DrawableRes
    fun getCreditCardIconResId(apiTypeName: String?): Int {
        if (apiTypeName == null || apiTypeName.isBlank()) {
            return 0
        }

        return when (apiTypeName.uppercase(Locale.ROOT)) {
            "VISA" -> ThemedR.drawable.pay_ic_visa
            "AMEX", "AMERICANEXPRESS" -> ThemedR.drawable.pay_ic_amex
            "MSCD", "MASTERCARD" -> ThemedR.drawable.pay_ic_mastercard
            "DISC", "DISCOVER" -> ThemedR.drawable.pay_ic_discover
            else -> 0
        }
    }

    /**
     * "1234" becomes "1 2 3 4"; trim drops the trailing space, and empty input gives an empty
     * string.
     */
    fun separateDigits(number: String): String {
        var spacedDigits = ""
        for (char in number.toCharArray()) {
            spacedDigits += "$char "
        }
        return spacedDigits.trim()
    }


}
