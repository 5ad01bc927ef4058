/*
 * Fills a TextView from a ContentElement: its string list is either joined as plain text or, when
 * styles exist, built by styleString into one spanned text where the style at each index colours,
 * resizes, shifts and sets the font of the string at that same index. Fonts go through
 * resolveTypeface, which picks a bundled font by name in lookupFont and applies a weight from
 * parseFontWeight, with coarser handling on older API levels. Two nested span classes carry the
 * chosen typeface and the shrunken raised or lowered text, and applyTextProperties maps the
 * ellipsize and max_lines keys onto the view.
 */
package com.valsaro.cardengine.dynamic.dynamicbuilder

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.valsaro.cardengine.R
import com.valsaro.cardengine.model.ContentElement
import com.valsaro.cardengine.model.Style
import com.valsaro.cardengine.utils.kotlin.extension.isColorHex
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlin.jvm.JvmStatic

/**
 * @suppress
 */
object TextFieldBuilder {
    const val ELLIPSIZE = "ellipsize"
    const val MAX_LINE = "max_lines"

    @JvmStatic
    fun processText(context: Context, view: TextView, contentElement: ContentElement, isTemplate: Boolean = false) {
        // A null or empty value list returns without touching the view, so its earlier text and
        // visibility stay as they were.
        if (contentElement.value != null && contentElement.value.isNotEmpty()) {
            if (contentElement.style == null || contentElement.style.isEmpty()) {
                // If there is no styling attributes
                val text = StringBuilder()
                for (string in contentElement.value) {
                    text.append(string)
                }
                // The strings can all be empty, e.g. ["", ""] joins to nothing, and the view is
                // then hidden rather than shown blank.
                if (text.isEmpty()) {
                    view.visibility = View.GONE
                    return
                } else {
                    view.visibility = View.VISIBLE
                    view.text = text.toString()
                }
            } else {
                // Alignment comes only from the first style, and the properties map is applied
                // only on this styled path; the plain path above ignores both.
                view.text = styleString(context, contentElement.value, contentElement.style, isTemplate)
                val textAlignment = contentElement.style.get(0).textAlignment
                textAlignment?.let { setViewTextAlignment(it, view) }
                applyTextProperties(view, contentElement.properties)
                view.visibility = View.VISIBLE
            }
        }
    }

    @JvmStatic
    fun setViewTextAlignment(alignment: String, view: View) {
        // An unknown string matches no branch and leaves the view's current alignment; "center" is
        // an extra short form for TEXT_ALIGNMENT_CENTER.
        when (alignment) {
            "TEXT_ALIGNMENT_INHERIT" -> view.textAlignment = View.TEXT_ALIGNMENT_INHERIT
            "TEXT_ALIGNMENT_GRAVITY" -> view.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            "TEXT_ALIGNMENT_TEXT_START" -> view.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            "TEXT_ALIGNMENT_TEXT_END" -> view.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            "TEXT_ALIGNMENT_CENTER" -> view.textAlignment = View.TEXT_ALIGNMENT_CENTER
            "TEXT_ALIGNMENT_VIEW_START" -> view.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            "TEXT_ALIGNMENT_VIEW_END" -> view.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            "center" -> view.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

    /**
     * Appends every string in order and uses the builder length before and after each append as
     * that string's span range, so styles[i] styles exactly strings[i]. Strings past the end of
     * styles stay unstyled, and surplus styles are never read.
     */
    @JvmStatic
    fun styleString(context: Context, strings: List<String>, styles: List<Style>, isTemplate: Boolean): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()

        strings.forEachIndexed { index, textVal ->
            // Get the length
            val fromIndex = spannableStringBuilder.length
            // Append the text
            spannableStringBuilder.append(textVal)
            // Get the length again
            val toIndex = spannableStringBuilder.length

            if (index < styles.size) {
                val urlStyle = styles[index]

                // An empty string gives fromIndex == toIndex, so it gets no spans, though its
                // style is still used up by index.
                if (toIndex > fromIndex) {
                    // Style the text
                    if (urlStyle.color.isColorHex()) {
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor(urlStyle.color)),
                            fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Only "super" and "bottom" produce a ScriptSpan; any other gravity value is
                    // ignored.
                    urlStyle.gravity?.let { gravity ->
                        when (gravity) {
                            "super" -> spannableStringBuilder.setSpan(
                                ScriptSpan(ScriptSpan.SUPER_SCRIPT),
                                fromIndex, toIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            "bottom" -> spannableStringBuilder.setSpan(
                                ScriptSpan(ScriptSpan.SUB_SCRIPT),
                                fromIndex, toIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // Size is read as sp and converted with the system display metrics, not the
                    // context's, then set in pixels (dip = false); on a display whose sp factor is
                    // 2, size 14 becomes 28 px.
                    urlStyle.size?.let {
                        val size = it.toFloat()
                        val displayMetrics = Resources.getSystem().displayMetrics
                        val result = (TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            size, displayMetrics)).toInt()

                        spannableStringBuilder.setSpan(
                            AbsoluteSizeSpan(result, false),
                            fromIndex, toIndex, 0
                        )
                    }
                    // A style without a font falls back to "Tele-GroteskFet" unless isTemplate is
                    // true, in which case no typeface span is set and the view's own font shows.
                    val fontValue = if (urlStyle.font.isNullOrEmpty()) {
                        if (isTemplate) {
                            null
                        } else {
                            "Tele-GroteskFet"
                        }
                    }
                    else {
                        urlStyle.font
                    }

                    if (!fontValue.isNullOrEmpty()) {

                        val typeFace = resolveTypeface(context, fontValue, urlStyle.fontWeight)

                        typeFace?.let {
                            val customTypefaceSpan =
                                CustomTypefaceSpan(it, fontValue)
                            spannableStringBuilder.setSpan(
                                customTypefaceSpan,
                                fromIndex, toIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                    }
                }
            }
        }
        return spannableStringBuilder
    }

    /**
     * Starts from the named font and then applies the weight: from API 28 the exact numeric weight
     * is used, non-italic; below that the only change is switching to BOLD when the weight is
     * above 400, so "light" and unknown names keep the regular face.
     */
    fun resolveTypeface(context: Context, fontValue: String, fontWeight: String?): Typeface {
        var typeface = lookupFont(context, fontValue)
        var weight = parseFontWeight(fontWeight)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            typeface = Typeface.create(typeface, weight, false) //font italic
        } else {
            if (weight > 400) {
                typeface = Typeface.create(typeface, Typeface.BOLD)
            }
        }
        return typeface
    }

    /**
     * Returns 400 for null, empty or unknown names. From API 26 each name maps to its numeric
     * weight, e.g. "semibold" gives 600; below API 26 the names from medium upward become 700 and
     * the rest 400.
     */
    fun parseFontWeight(fontWeight: String?): Int {
        var weight = 400
        if (!fontWeight.isNullOrEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                weight = when(fontWeight) {
                    "ultraLight" -> 100
                    "thin" -> 200
                    "light" -> 300
                    "medium" -> 500
                    "bold" -> 700
                    "heavy" -> 800
                    "black" -> 900
                    "semibold" -> 600
                    else -> 400
                }
            }
            else {
                weight = when (fontWeight) {
                    "medium", "semibold", "bold", "heavy", "black" -> 700
                    else -> 400
                }
            }
        }
        return weight
    }

    /**
     * Four names map to two bundled font resources; any other name, and a null result from
     * ResourcesCompat.getFont, yields Typeface.DEFAULT, so the result is never null.
     */
    fun lookupFont(context: Context, typefaceName: String): Typeface {
        val typeface = when (typefaceName) {
            "TeleGroteskNext-Bold"  -> ResourcesCompat.getFont(context,
                R.font.ce_tele_grotesk_bold)
            "Tele-GroteskUlt" -> ResourcesCompat.getFont(context,
                R.font.ce_tele_grotesk_ultra)
            "Tele-GroteskFet" -> ResourcesCompat.getFont(context,
                R.font.ce_tele_grotesk_bold)
            "TeleGroteskNext-Ultra" -> ResourcesCompat.getFont(context,
                R.font.ce_tele_grotesk_ultra)
            else -> Typeface.DEFAULT
        }
        return typeface ?: Typeface.DEFAULT
    }

    /**
     * Null values are logged and skipped. Ellipsizing is turned on when the value's text parses as
     * true, ignoring case, and a false value leaves any existing setting alone; max_lines takes
     * any Number and truncates it, so 2.9 gives 2 lines, while a string such as "2" is only
     * logged.
     */
    fun applyTextProperties(textView: TextView, properties: Map<String, Any?>?) {
        properties?.let {
            it.forEach { (key, value) ->
                if (null != value) {
                    when (key) {
                        ELLIPSIZE -> {
                            if (value.toString().toBoolean()) {
                                textView.ellipsize = TextUtils.TruncateAt.END
                            }
                        }

                        MAX_LINE -> {
                            if (value is Number) {
                                textView.maxLines = value.toInt()
                            } else {
                                TmoLog.w("Invalid value for maxLine: $value")
                            }
                        }
                    }
                } else {
                    TmoLog.w("Null value passed for TextView property: $key")
                }
            }
        }
    }

    /**
     * Puts the given Typeface object on the paint for both drawing and measuring, so the family
     * name handed to TypefaceSpan does not select the font here; overriding both keeps measured
     * widths matching what is drawn.
     */
    class CustomTypefaceSpan(private val typeface: Typeface, family: String) :
        TypefaceSpan(family) {

        override fun updateDrawState(ds: TextPaint) {
            applyTypeface(ds, typeface)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyTypeface(paint, typeface)
        }

        fun applyTypeface(paint: Paint, tf: Typeface) {
            paint.typeface = tf
        }
    }

    /**
     * Shrinks text to a third of the paint's current size and moves the baseline by the old ascent
     * minus the new ascent, each scaled by (1 - shift).
     */
    class ScriptSpan constructor(private val shift: Float) :
        SuperscriptSpan() {

        override fun updateDrawState(textPaint: TextPaint) {
            val previousAscent = textPaint.ascent()
            textPaint.textSize /= 3

            val newAscent = textPaint.fontMetrics.ascent

            // With shift 1 both terms become zero, so SUB_SCRIPT text only shrinks and stays on
            // the baseline. With shift 0.25, an ascent of -30 before and -10 after gives -22.5 -
            // (-7) = -15.5, truncated to -15 and added to the existing shift; a negative
            // baselineShift raises the glyphs.
            val baselineShift = textPaint.baselineShift  +
                (previousAscent - previousAscent * shift - (newAscent - newAscent * shift).toInt()).toInt()

            textPaint.baselineShift = baselineShift
        }

        override fun updateMeasureState(textPaint: TextPaint) {
            // Measuring runs the same shrink and shift, so line layout reserves space for the
            // small text as it is drawn.
            updateDrawState(textPaint)
        }

        companion object {
            const val SUPER_SCRIPT = 0.25f
            const val SUB_SCRIPT = 1f
        }
    }
}
