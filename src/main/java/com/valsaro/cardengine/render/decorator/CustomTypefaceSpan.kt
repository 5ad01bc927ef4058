/*
 * A span that forces one given Typeface onto text. It overrides both draw and measure state, so
 * text is measured in the same font it is drawn in. The family name only reaches the superclass.
 */
package com.valsaro.cardengine.render.decorator

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

internal class CustomTypefaceSpan(aTypeface: Typeface, family: String) : TypefaceSpan(family) {

    private val typeface: Typeface = aTypeface

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, typeface)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        paint.typeface = tf
    }
}
