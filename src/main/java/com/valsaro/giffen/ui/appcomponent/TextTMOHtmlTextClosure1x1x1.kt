/*
 * Creates a new TextView on each call, set up for HTML text with clickable links, the given size
 * and color, and optional bold.
 */
package com.valsaro.giffen.ui.appcomponent

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * [AndroidView] factory implementation of the TextView that we need for displaying
 * html formatted text
 */
internal class TextTMOHtmlTextClosure1x1x1(
    private val size: Float,
    private val colorValue: Color,
    private val isBold: Boolean,
) : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(context).apply {
            // Without this movement method, link spans in the text would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // TextView treats this float as scaled pixels (sp).
            textSize = size
            setTextColor(colorValue.toArgb())
            if (isBold) {
                // Reuses the view's current typeface so that only the style changes.
                setTypeface(typeface, Typeface.BOLD)
            }
        }
    }
}
