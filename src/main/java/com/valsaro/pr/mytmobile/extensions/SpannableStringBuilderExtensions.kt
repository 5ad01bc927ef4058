/*
 * Applies spans to a SpannableStringBuilder over the range start to end: colors, bold and click
 * handlers. Every span is exclusive at both ends, so text inserted at its edges stays unstyled.
 */
package com.valsaro.pr.mytmobile.extensions

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.valsaro.cardengine.utils.kotlin.extension.isColorHex
import com.valsaro.pr.androidcommon.log.TmoLog

fun SpannableStringBuilder.setColor(@ColorInt color: Int, start: Int, end: Int) =
    setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

fun SpannableStringBuilder.setColor(color: String, start: Int, end: Int) {
    // Strings failing isColorHex are ignored rather than passed to Color.parseColor, which throws
    // on bad input.
    if (color.isColorHex()) {
        val colorInt = Color.parseColor(color)
        setSpan(ForegroundColorSpan(colorInt), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun SpannableStringBuilder.setBold(start: Int, end: Int) =
    setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

fun SpannableStringBuilder.setClickableSpan(
    start: Int,
    end: Int,
    clickAction: (String) -> Unit
) {
    val spanFromSubString = object : ClickableSpan() {
        override fun onClick(view: View) {
            if (view is TextView) {
                val strContent = view.text.toString()
                // The range is re-read from the TextView's current text, so the action gets
                // whatever text sits there now; clicks from other view types are ignored.
                val subString = strContent.substring(start, end)
                TmoLog.d("Triggering Click Action: $clickAction on string: '$subString'")
                clickAction(subString)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link color from the default draw state but drops the underline.
            ds.isUnderlineText = false
        }
    }

    setSpan(spanFromSubString, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
