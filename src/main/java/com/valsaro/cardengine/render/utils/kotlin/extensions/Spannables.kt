/*
 * Builds character styles on a SpannableStringBuilder from string-valued attributes: a colour
 * string, a font family and weight name, a "super" or "bottom" position, and a size number. Each
 * extension adds one span over start..end. Most use SPAN_EXCLUSIVE_EXCLUSIVE, but setSize passes
 * flags 0. Unrecognized colour or position input adds nothing, while unknown font or weight input
 * falls back to a default. The two nested span classes write into the paint directly, so the
 * chosen typeface and the shrunk, shifted script text apply to both measuring and drawing.
 */
package com.valsaro.cardengine.render.utils.kotlin.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

import com.valsaro.cardengine.render.R
import com.valsaro.cardengine.render.utils.DimensionUtils
import com.valsaro.cardengine.render.views.kotlin.extensions.isColorHex

internal object Spannables {

    /**
     * Holds a ready Typeface and writes it into the paint. The family string passed to
     * TypefaceSpan is only a label; the held typeface decides what is drawn.
     */
    class CustomTypefaceSpan(aTypeface: Typeface, family: String): TypefaceSpan(family) {

        private val typeface: Typeface = aTypeface

        override fun updateDrawState(ds: TextPaint) {
            ds.typeface = typeface
        }

        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }

    class ScriptSpan(private val textShift: Float): SuperscriptSpan() {
        companion object {
            const val SUPER_SCRIPT = 0.25f
            const val SUB_SCRIPT = 1.0f
        }

        /**
         * Cuts the text size to a third and shifts the baseline by the difference between the full
         * and reduced ascent, each scaled by 1 - textShift. For example, if the ascent goes from
         * -30 to -10 with SUPER_SCRIPT 0.25, then -22.5 - (-7) truncates to -15, raising the text
         * 15 px. With SUB_SCRIPT 1.0 both terms are 0, so the small text stays on the baseline.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            val top = textPaint.ascent()
            textPaint.textSize /= 3
            val afterScaleTop = textPaint.fontMetrics.ascent
            textPaint.baselineShift += (top - top * textShift - (afterScaleTop - afterScaleTop * textShift).toInt()).toInt()
        }

        override fun updateMeasureState(textPaint: TextPaint) {
            // Measuring goes through the same shrink and shift, so layout reserves the smaller
            // size rather than the full one.
            updateDrawState(textPaint)
        }
    }

    fun SpannableStringBuilder.setColor(color: String, start: Int, end: Int) {
        // Strings that isColorHex rejects add no span, so the text keeps whatever colour it
        // already had.
        if (color.isColorHex()) {
            @ColorInt val color = Color.parseColor(color)
            this.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun SpannableStringBuilder.setFontAndWeight(context: Context, fontStyle: String, fontWeight: String?, start: Int, end: Int) {
        var typeface = when (fontStyle) {
            "TeleGroteskNext-Ultra", "Tele-GroteskUlt" -> {
                ResourcesCompat.getFont(context, R.font.ce_tele_grotesk_ultra)
            }
            "TeleGroteskNext-Bold", "Tele-GroteskFet" -> {
                ResourcesCompat.getFont(context, R.font.ce_tele_grotesk_bold)
            }
            else -> Typeface.DEFAULT
        }
        // ResourcesCompat.getFont can return null, and the default typeface then keeps
        // Typeface.create below from getting a null family.
        typeface = typeface ?: Typeface.DEFAULT

        // Maps weight names to values from 100 to 900; for example, "semibold" gives 600. Null,
        // empty or unrecognized names give 400.
        val weightValue = when {
            fontWeight.isNullOrEmpty() -> 400
            fontWeight == "ultraLight" -> 100
            fontWeight == "thin" -> 200
            fontWeight == "light" -> 300
            fontWeight == "bold" -> 700
            fontWeight == "semibold" -> 600
            fontWeight == "medium" -> 500
            fontWeight == "heavy" -> 800
            fontWeight == "black" -> 900
            else -> 400
        }
        // Derives a non-italic variant of the chosen family at that numeric weight.
        val finalTypeface = Typeface.create(typeface, weightValue, false)
        val typefaceSpan = CustomTypefaceSpan(finalTypeface, fontStyle)
        this.setSpan(typefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun SpannableStringBuilder.setGravity(gravity: String, start: Int, end: Int) {
        if (gravity == "super") {
            val span = ScriptSpan(ScriptSpan.SUPER_SCRIPT)
            this.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (gravity == "bottom") {
            val span = ScriptSpan(ScriptSpan.SUB_SCRIPT)
            this.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun SpannableStringBuilder.setSize(size: Float, start: Int, end: Int) {
        // Reads size as sp using the system display metrics rather than the context's, then passes
        // it through DimensionUtils.getScaledPixel. The result is truncated to whole pixels, since
        // the span is told the value is not dip.
        val sizeInSP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, Resources.getSystem().displayMetrics)
        val scaleSize = DimensionUtils.getScaledPixel(sizeInSP)
        this.setSpan(AbsoluteSizeSpan(scaleSize.toInt(), false), start, end, 0)
    }
}
