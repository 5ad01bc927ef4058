/*
 * Span that puts a given Typeface on the paint for both drawing and measuring, so measured widths
 * match the drawn text.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * The family string only reaches the TypefaceSpan parent, while rendering uses aTypeface.
 */
class CustomTypefaceSpan(private val aTypeface: Typeface, family: String) :
    TypefaceSpan(family) {

    private fun applyTypeface(paint: Paint, tf: Typeface) {
        paint.typeface = tf
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, aTypeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, aTypeface)
    }
}
