package com.valsaro.payment.capture.utils

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.domain.CardType

object A11yUtils {

    /**
     * Digits are followed by a space so a screen reader speaks them one at a time, and '-' is
     * spoken as " dash ". For example "12-3" becomes "1 2  dash 3".
     */
    fun separateDigits(num: CharSequence): String {
        val result = StringBuilder()
        for (i in num.indices) {
            val cha = num[i]
            if (cha == '-')
                result.append(" dash ")
            else {
                result.append(cha)
                if (Character.isDigit(cha))
                    result.append(" ")
            }
        }
        // Drops the one space left after a final digit, so the result never ends in that space.
        if (result.isNotEmpty() && result[result.length - 1] == ' ')
            result.setLength(result.length - 1)
        return result.toString()
    }

    /**
     * Applies the single-text overload to each entry and keeps the list order.
     */
    fun separateDigits(texts: List<CharSequence>): List<CharSequence> {
        val result = mutableListOf<CharSequence>()
        for (text in texts) {
            result.add(separateDigits(text))
        }
        return result
    }

    /**
     * Builds the accessibility text of an account number field.
     *
     * A masked number that still shows digits is read as "ending in" its last four digits,
     * a masked label without digits reads each '*' as "required", and a plain number is
     * read digit by digit.
     */
    fun getAccountNumberEditTextA11yText(context: Context, number: CharSequence): String = when {
            // A masked number with digits reads only its last four characters. This assumes at
            // least four characters are present, since a shorter one makes subSequence throw.
            number.contains('*') -> if (number.contains(Regex("\\d"))) {
                context.getString(
                    R.string.account_ending_in,
                    separateDigits(number.subSequence(number.length - 4, number.length).toString())
                )
            } else {
                replaceAsterisk(context, number)
            }
            else -> separateDigits(number)
        }

    /**
     * Builds the accessibility text of a credit card number field.
     *
     * A masked number that still shows digits is read as the card type followed by
     * "ending in" the last four digits (spaces and hyphens removed), a masked label without
     * digits reads each '*' as "required", and a plain number is read digit by digit.
     */
    fun getCreditCardEditTextA11yText(context: Context, number: CharSequence, cardType: CardType): String =
        when {
            // Spaces and hyphens are removed before the last four characters are taken, so "xxxx
            // 1234" reads "1 2 3 4" and not " 1234" with a separator in it.
            number.contains('*') -> if (number.contains(Regex("\\d"))) {
                context.getString(
                    R.string.card_ending_in, context.getString(cardType.a11yText),
                    separateDigits(
                        number.removeSpacesAndHyphens().let { digits ->
                            digits.subSequence(digits.length - 4, digits.length).toString()
                        }
                    )
                )
            } else {
                replaceAsterisk(context, number)
            }
            else -> separateDigits(number)
        }

    /**
     * Returns true when any accessibility service is enabled, of any feedback type, and not only
     * screen readers.
     */
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val enabledServices = accessibilityManager
            .getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK)
        return enabledServices.isNotEmpty()
    }

    /**
     * Each '*' becomes a space followed by the "required" string, so "Name*" reads as "Name
     * required".
     */
    fun replaceAsterisk(context: Context, cardName: CharSequence): String =
        cardName.replace(Regex("\\*"), " ${context.getString(R.string.required)}")
}
