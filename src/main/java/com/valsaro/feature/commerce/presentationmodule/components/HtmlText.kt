/*
 * Renders an HTML string in Compose by hosting a platform TextView. The markup is parsed into a
 * styled Spanned once per distinct text. The view gets link handling, size and color when it is
 * created, and each update pushes the parsed text into it.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    textSize: TextUnit = MaterialTheme.typography.bodySmall.fontSize,
    color: Color = Color.Black
) {
    // Keyed on text, so parsing reruns only when the string changes.
    val htmlDescription = remember(text) {
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                // Makes link spans in the parsed HTML clickable.
                movementMethod = LinkMovementMethod.getInstance()
                // TextView reads a bare float as sp, and value drops the TextUnit's unit.
                setTextSize(textSize.value)
                setTextColor(color.toArgb())
            }
        },
        update = {
            it.text = htmlDescription
        },
        modifier = modifier
    )
}
