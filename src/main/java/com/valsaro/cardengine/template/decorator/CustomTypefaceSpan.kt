/*
 * A text span that puts a given Typeface on the paint both when drawing and when measuring, so
 * text is measured and drawn in the same font. The family string is only passed to the
 * TypefaceSpan constructor.
 */
package com.valsaro.cardengine.template.decorator

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(aTypeface: Typeface, family: String) : TypefaceSpan(family) {

    @JvmField
    val typeface: Typeface = aTypeface

    fun applyTypeface(paint: Paint, tf: Typeface) {
        paint.typeface = tf
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }
}
