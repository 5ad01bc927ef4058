/*
 * Shows raw phone digits in Compose text fields as 3-3-4 groups split by dashes, and maps cursor
 * offsets between the raw and dashed text.
 */
package com.valsaro.giffen.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneNumberVisualTransformation : VisualTransformation {
    /**
     * Three to five characters produce a trailing or middle dash ("206" becomes "206-", "20655"
     * becomes "206-55"), and six or more produce two dashes.
     */
    private fun formatPhoneDigits(text: String): String = when {
        text.length < 3 -> text
        text.length in 3..5 -> "${text.substring(0, 3)}-${text.substring(3)}"
        else -> "${text.substring(0, 3)}-${text.substring(3, 6)}-${text.substring(6)}"
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val formatted = formatPhoneDigits(text.text)

        val offsetMapping = object : OffsetMapping {
            // Each dash shifts later positions right by one, so raw offset 3 maps to 4 and raw
            // offset 6 maps to 8; anything past 9 is clamped to 12, the end of a formatted
            // ten-digit number.
            override fun originalToTransformed(offset: Int): Int {
                return when {
                    offset <= 2 -> offset
                    offset <= 5 -> offset + 1
                    offset <= 9 -> offset + 2
                    else -> 12
                }
            }

            // The inverse mapping: dashed offsets 4 to 7 lose one and 8 to 12 lose two, so 8 maps
            // back to 6; past 12 it is clamped to raw offset 10.
            override fun transformedToOriginal(offset: Int): Int {
                return when {
                    offset <= 3 -> offset
                    offset <= 7 -> offset - 1
                    offset <= 12 -> offset - 2
                    else -> 10
                }
            }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
