/*
 * Shows digits typed into a Compose text field as a slash-separated date without changing the
 * stored text: filter builds the shown string with formatDate and pairs it with an offset mapping,
 * so the cursor lands correctly around the inserted slashes.
 */
package com.valsaro.giffen.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DateVisualTransformation: VisualTransformation {
    fun formatDate(text: String): String {
        var processedDate = text
        // Text under two characters is returned unchanged, 2 to 4 characters get one slash ("123"
        // becomes "12/3"), and 5 or more get two ("12345678" becomes "12/34/5678").
        if (text.length >= 2) processedDate =
            if (text.length in 2 until 5) text.substring(0, 2) + "/" + text.substring(
                2
            )
            else text.substring(
                0,
                2
            ) + "/" + text.substring(
                2,
                4
            ) + "/" + text.substring(
                4
            )
        return processedDate
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val formattedDate = formatDate(text.text)

        val dateOffsetTranslator = object : OffsetMapping {
            // Original offsets 2 to 4 move past the first slash and offsets from 5 move past both,
            // so 2 maps to 3 and 5 maps to 7.
            override fun originalToTransformed(offset: Int): Int {
                return when {
                    offset <= 1 -> offset
                    offset <= 4 -> offset + 1
                    else -> offset + 2
                }
            }

            // This reverses originalToTransformed: shown offset 3, just after "12/", maps back to
            // 2, and 6 maps back to 4.
            override fun transformedToOriginal(offset: Int): Int {
                return when {
                    offset <= 2 -> offset
                    offset <= 5 -> offset - 1
                    else -> offset - 2
                }
            }
        }
        return TransformedText(AnnotatedString(formattedDate), dateOffsetTranslator)
    }
}
