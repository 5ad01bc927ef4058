package com.valsaro.payment.capture.utils

import android.text.InputFilter
import android.text.Spanned
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Observer
import com.valsaro.payment.capture.domain.CardNumberMaskingPattern
import com.valsaro.payment.capture.domain.CardType
import com.valsaro.payment.capture.domain.PaymentInfoForm

/**
 * Class that formats credit card numbers with the specified masking pattern.
 */
class CardNumberBeautifierInputFilter(beautifierPattern: CardNumberMaskingPattern) : InputFilter {

    @VisibleForTesting
    internal var paymentInfoForm: PaymentInfoForm? = null

    private var maskingPattern: CardNumberMaskingPattern = beautifierPattern

    private val separator: Char = beautifierPattern.separator

    private val cardTypeObserver = Observer<CardType> { maskingPattern = it.maskingPattern }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        spannedText: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // On deletion, a space inside masked text is kept
        if (source.isEmpty() && dstart < dend) {
            // When a character is deleted from masked text (containing 'x' in either case) and
            // that character is a space, the space is returned as the replacement so it stays in
            // place.
            return if (spannedText != null && spannedText.contains('x', true) &&
                spannedText[dstart] == ' '
            ) {
                spannedText[dstart].toString()
            } else {
                null
            }
        }

        var offset = 0
        val stringBuilder = StringBuilder()
        // Separators in the source are kept as typed, and one is inserted before each other
        // character whose position in the field needs one.
        for (i in 0 until source.length) {
            val currentChar = source[i]
            // If the current char is a separator, skip so we don't double-up on separators
            if (currentChar != separator) {
                // Offset counts the separators inserted so far, so positions match the built string
                if (maskingPattern.shouldInsertSeparator(i + dstart + offset)) {
                    // Each inserted separator moves later characters one place to the right, so
                    // the position checked is i + dstart plus the count inserted so far.
                    offset++
                    stringBuilder.append(separator)
                }
            }
            stringBuilder.append(currentChar)
        }
        return stringBuilder.toString()
    }

    /**
     * Formats a string with the separator pattern
     *
     * @param source  The CharSequence to format
     * @return A formatted version of the specified String
     */
    fun format(source: CharSequence): CharSequence {
        // Does the same as filter for a whole string starting at position 0. A source that already
        // has separators keeps them and gets no extra ones.
        var offset = 0
        val stringBuilder = StringBuilder()
        for (i in source.indices) {
            val currentChar = source[i]
            // If the current char is a separator, skip so we don't double-up on separators
            if (currentChar != separator) {
                // Offset counts the separators inserted so far, so positions match the built string
                if (maskingPattern.shouldInsertSeparator(i + offset)) {
                    offset++
                    stringBuilder.append(separator)
                }
            }
            stringBuilder.append(currentChar)
        }

        return stringBuilder.toString()
    }

    /**
     * Determines if a [CharSequence] is formatted with the separator pattern
     *
     * @param text  The [CharSequence] to check
     * @return          True if the [CharSequence] is formatted, false otherwise
     */
    fun isFormatted(text: CharSequence): Boolean {
        // Card Length Check:
        //  Disregard actual card length (Amex vs. other cards)
        // Masked text counts as formatted
        if (text.contains('x')) return true

        // Every position must hold a separator exactly where the pattern wants one and nowhere
        // else. Text that is shorter than the full pattern can still pass.
        for (i in text.indices) {
            val character = text[i]
            if (maskingPattern.shouldInsertSeparator(i)) {
                if (character != separator) return false
            } else {
                if (character == separator) return false
            }
        }

        return true
    }

    /**
     * The observer from any earlier form is removed first, so the filter only follows one form's
     * card type and is never registered twice.
     */
    fun setInputFeedback(form: PaymentInfoForm) {
        paymentInfoForm?.cardTypeObservable?.removeObserver(cardTypeObserver)
        paymentInfoForm = null

        // observeForever has no lifecycle, so this observer stays registered until a later call to
        // this method replaces it.
        form.cardTypeObservable.observeForever(cardTypeObserver)
        paymentInfoForm = form
    }
}
