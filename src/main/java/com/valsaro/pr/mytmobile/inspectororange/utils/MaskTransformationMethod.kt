/*
 * Masks text for display as a password-style transformation. The source is wrapped in a
 * CharSequence whose get() returns '*' for every position except the last four. Text of four or
 * fewer characters is masked entirely.
 */
package com.valsaro.pr.mytmobile.inspectororange.utils

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Version of [android.text.method.PasswordTransformationMethod] that masks all characters
 * except the last four.
 *
 * @param maskLength [Int] mask length passed on to [PasswordCharSequence]
 */
class MaskTransformationMethod(
    val maskLength: Int
) : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(source, maskLength)
    }

    class PasswordCharSequence(val source: CharSequence, val maskLength: Int) : CharSequence {
        override val length
            get() = source.length

        override fun get(index: Int): Char {
            // An index past the end gives the NUL character instead of throwing.
            if (index >= source.length) return 0.toChar()
            // For a source of length 10, the masked length is 6, so indices 0 to 5 read '*' and 6
            // to 9 read the source.
            return if (index < maskedLengthFor(source.length)) {
                MASK_CHAR
            } else {
                source[index]
            }
        }

        /**
         * Returns a slice of the raw source characters, not of the masked view.
         */
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return source.subSequence(startIndex, endIndex)
        }

        private fun maskedLengthFor(length: Int): Int {
            val unmaskedLength = 4 //number of characters to show
            // A length of 3 gives 3, so short input shows no characters.
            return if (length > unmaskedLength) length - unmaskedLength else length
        }
    }

    companion object {
        private const val MASK_CHAR = '*'
    }
}
