/*
 * Text helpers for prices, digit checks, phone numbers and links. Prices become a dollar sign plus
 * two decimals, and an anchor tag in a description is split into its label and the web address
 * found in it.
 */
package com.valsaro.feature.commerce.presentationmodule.utils

import android.telephony.PhoneNumberUtils
import android.util.Patterns
import kotlin.text.Regex

object DisplayUtils {

    fun currencyFormat(amount: Double): String {
        return "$" + String.format("%.2f", amount)
    }

    fun currencyFormatFromDisplay(display: String): String {
        val format = String.format("%.2f", display.replaceFirst("$", "").toDouble())
        return "$$format"
    }

    fun isValidNumber(value: String): Boolean {
        val pattern = Regex("^\\d+\$")
        // An empty string counts as valid, so "" and "123" pass while "12a" and "-5" do not.
        return value.isEmpty() || pattern.matches(value)
    }

    fun phoneNumberFormatter(phoneNumber: String): String {
        return PhoneNumberUtils.formatNumber(phoneNumber, "US") ?: phoneNumber
    }

    fun returnClickableTextLabel(description: String): Pair<String, String> {
        var urlLabel: String
        var webUrl: String
        // Extract the actual content between <a> and </a> if <a> exists
        val regex = Regex("<a.*?>(.*?)</a>")
        val matchResult = regex.find(description)
        urlLabel = matchResult?.groupValues?.get(1) ?: ""

        val urlRegex = Patterns.WEB_URL.toRegex()
        // The URL is searched for in the whole matched anchor, so the first web address in its
        // attributes or label is returned.
        val matchUrlResponse = matchResult?.groupValues?.get(0)
        val matchResultUrl = urlRegex.find(matchUrlResponse.toString())
        webUrl = matchResultUrl?.value ?: ""
        return Pair(urlLabel,webUrl)
    }
}
