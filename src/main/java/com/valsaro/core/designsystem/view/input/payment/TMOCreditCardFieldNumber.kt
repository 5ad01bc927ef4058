package com.valsaro.core.designsystem.view.input.payment

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Picks the card icon from the leading digits of a card number (issuer prefixes): 34/37 American
 * Express, 4 Visa, 51-55 and 2221-2720 Mastercard, 6011/644-649/65 Discover, anything else OTHER.
 */
fun String.getCreditCardFieldIcon(): TMOCreditCardFieldIcon {
    val digits = filter { it.isDigit() }
    val two = digits.take(2).toIntOrNull() ?: -1
    val three = digits.take(3).toIntOrNull() ?: -1
    val four = digits.take(4).toIntOrNull() ?: -1
    return when {
        two == 34 || two == 37 -> TMOCreditCardFieldIcon.AMERICAN_EXPRESS
        digits.startsWith("4") -> TMOCreditCardFieldIcon.VISA
        two in 51..55 || (digits.length >= 4 && four in 2221..2720) -> TMOCreditCardFieldIcon.MASTERCARD
        four == 6011 || two == 65 || (digits.length >= 3 && three in 644..649) -> TMOCreditCardFieldIcon.DISCOVER
        else -> TMOCreditCardFieldIcon.OTHER
    }
}

/**
 * Groups the digits as the card type prints them: 4-6-5 for American Express, groups of four for
 * the others. The spaces are display only; the field value keeps the plain digits.
 */
fun String.getCreditCardFieldVisualTransformationFromIcon(): VisualTransformation {
    val groups = if (getCreditCardFieldIcon() == TMOCreditCardFieldIcon.AMERICAN_EXPRESS) {
        listOf(4, 6, 5)
    } else {
        listOf(4, 4, 4, 4)
    }
    // Positions after which a space is shown: 4, 10 for 4-6-5; 4, 8, 12 for 4-4-4-4.
    val breaks = groups.runningReduce { acc, size -> acc + size }.dropLast(1)
    return VisualTransformation { text ->
        val out = StringBuilder()
        text.text.forEachIndexed { index, c ->
            if (index in breaks) out.append(' ')
            out.append(c)
        }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int) = offset + breaks.count { it < offset }
            override fun transformedToOriginal(offset: Int): Int {
                var original = offset
                breaks.forEachIndexed { i, b -> if (offset > b + i) original-- }
                return original.coerceIn(0, text.length)
            }
        }
        TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
