package com.valsaro.payment.capture.utils

import com.google.android.material.textfield.TextInputLayout
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.domain.CardType

internal fun getViewContainer(currentViewId: Int) =
    when (currentViewId) {
        // Only the card number field has a known container; any other id throws.
        R.id.edit_text_card_number -> R.id.edit_text_card_number_container
        else -> throw IllegalArgumentException()
    }

/**
 * Maps the error message to corresponding layout field.
 *
 * @param textInputLayout The [TextInputLayout].
 * @param text The error message.
 */
internal fun setError(textInputLayout: TextInputLayout, text: CharSequence) {
    textInputLayout.error = text
}

/**
 * Clears error message to corresponding layout field.
 *
 * @param textInputLayout The [TextInputLayout].
 */
internal fun clearError(textInputLayout: TextInputLayout?) {
    textInputLayout?.also {
        it.error = null
        // Clearing the text alone keeps the error slot enabled; disabling it also releases the
        // space reserved for the message.
        it.isErrorEnabled = false
    }
}

/**
 * Returns the masked card number if the length of card number is greater than or equals to 15,
 * otherwise throws [IllegalArgumentException].
 */
internal fun maskCardNumber(cardNumber: String, cardType: CardType): String {
    if (cardNumber.length < 15) {
        throw IllegalArgumentException()
    }
    return cardNumber.toCharArray().let { cardNumberCharArray ->
        val start = cardNumberCharArray.size - numbersToShow - 1

        StringBuilder().apply {
            cardNumberCharArray.forEachIndexed { index, char ->
                if ((index <= start && char != cardType.maskingPattern.separator)) {
                    append(maskCharacter)
                } else {
                    append(char)
                }
            }
        }
    }.toString()
}

const val maskCharacter = '*'

const val numbersToShow = 4

/**
 * Returns the masked account number with the specified number of digits to show.
 */
internal fun maskAccountNumber(
    accountNumber: CharSequence,
    numberOfDigitsToShow: Int = numbersToShow,
    maskCharacter: Char = '*'
): String =
    if (accountNumber.length < numberOfDigitsToShow) {
        throw IllegalArgumentException("The length of account number is smaller than than the number of digits to show.")
    } else {
        // When the length equals the digits to show, limit 0 masks nothing, so the value is
        // returned unchanged.
        val limit = if (accountNumber.length == numberOfDigitsToShow) {
            0
        } else {
            // With "123456789" and 4 shown, limit is 5, giving "*****6789".
            accountNumber.length - numberOfDigitsToShow
        }

        StringBuilder().apply {
            accountNumber.forEachIndexed { index, char ->
                append(if (index < limit) {
                    maskCharacter
                } else {
                    char
                })
            }
        }.toString()
    }
