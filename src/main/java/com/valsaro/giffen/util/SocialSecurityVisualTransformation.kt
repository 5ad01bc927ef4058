/*
 * Hides a Compose text field's contents by showing one asterisk per character, while the
 * underlying text keeps the real value.
 */
package com.valsaro.giffen.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class SocialSecurityVisualTransformation : VisualTransformation {

    /**
     * Output always has the same length as the input, and an empty string comes back as is.
     */
    private fun maskText(text: String): String =
        if(text.isNotEmpty()) {
            "*".repeat(text.length)
        } else {
            text
        }

    override fun filter(text: AnnotatedString): TransformedText {
        val masked = maskText(text.text)
        // The identity offset mapping is valid because masking never changes the length, so each
        // cursor position lines up one to one.
        return TransformedText(AnnotatedString(masked), OffsetMapping.Identity)
    }
}
