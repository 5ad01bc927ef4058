/*
 * Fills a TextView from a ContentElement whose value is a list of text pieces. Without styles, the
 * pieces are joined into plain text and the view's text size is rescaled once per view. With
 * styles, styleString turns each piece into a spanned segment; the first style then sets
 * alignment, and the element's properties set ellipsizing and the line limit. A null or empty
 * value leaves the view untouched, while the styled path also sets the content description and
 * makes the view visible.
 */
package com.valsaro.cardengine.render.viewbuilder

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.Style
import com.valsaro.cardengine.render.R
import com.valsaro.cardengine.render.utils.DimensionUtils
import com.valsaro.cardengine.render.utils.kotlin.extensions.Spannables

object TextFieldBuilder {

    @JvmStatic
    fun processText(
        context: Context,
        view: TextView,
        contentElement: ContentElement,
        isTemplate: Boolean = false
    ) {
        val value = contentElement.value
        if (!value.isNullOrEmpty()) {
            val style = contentElement.style
            // Empty or missing styles take the plain path, where the pieces are simply
            // concatenated, e.g. ["Hi ", "there"] gives "Hi there"; if every piece is empty the
            // view is hidden.
            if (style.isNullOrEmpty()) {
                val builder = StringBuilder()
                for (s in value) {
                    builder.append(s)
                }
                if (builder.isEmpty()) {
                    view.visibility = View.GONE
                } else {
                    // The tag marks a view as already resized, so rebinding the same TextView does
                    // not feed its adjusted size back through the scaling a second time.
                    val textSized: Boolean? =
                        view.getTag(R.id.text_view_is_sized_tag_id) as? Boolean
                    if (textSized == null || !textSized) {
                        // textSize is in pixels, so dividing by scaledDensity converts it to sp,
                        // e.g. 42 px at 3.0 gives 14; DimensionUtils.getScaledPixel adjusts that
                        // value before it is applied as sp.
                        val textSize =
                            DimensionUtils.getScaledPixel(view.textSize / Resources.getSystem().displayMetrics.scaledDensity)
                        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                        view.setTag(R.id.text_view_is_sized_tag_id, true)
                    }
                    view.text = builder
                }
            } else {
                view.text = styleString(context, value, style, isTemplate)
                view.contentDescription = contentElement.hint
                // Only the first style decides alignment; reaching this branch means the list has
                // at least one entry.
                val plainStyle = style[0]
                // For the two center values, both gravity and the textAlignment set below are
                // centered.
                if (plainStyle.textAlignment == "center" ||
                    plainStyle.textAlignment == "TEXT_ALIGNMENT_CENTER"
                ) {
                    view.gravity = Gravity.CENTER
                }
                // Unrecognised or null alignment strings leave the view's current textAlignment
                // unchanged.
                when (plainStyle.textAlignment) {
                    "TEXT_ALIGNMENT_GRAVITY" -> view.textAlignment =
                        View.TEXT_ALIGNMENT_GRAVITY
                    "TEXT_ALIGNMENT_INHERIT" -> view.textAlignment =
                        View.TEXT_ALIGNMENT_INHERIT
                    "TEXT_ALIGNMENT_TEXT_START" -> view.textAlignment =
                        View.TEXT_ALIGNMENT_TEXT_START
                    "TEXT_ALIGNMENT_TEXT_END" -> view.textAlignment =
                        View.TEXT_ALIGNMENT_TEXT_END
                    "TEXT_ALIGNMENT_VIEW_START" -> view.textAlignment =
                        View.TEXT_ALIGNMENT_VIEW_START
                    "TEXT_ALIGNMENT_VIEW_END" -> view.textAlignment =
                        View.TEXT_ALIGNMENT_VIEW_END
                    "TEXT_ALIGNMENT_CENTER",
                    "center" -> view.textAlignment =
                        View.TEXT_ALIGNMENT_CENTER
                }
                applyTextProperties(view, contentElement.properties)
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Appends the pieces in order and applies style i to the character range of piece i, e.g.
     * ["Hi", "there"] gives ranges 0–2 and 2–7. Pieces beyond the end of the style list stay
     * unstyled, and extra styles are ignored.
     */
    fun styleString(
        context: Context,
        strings: List<String>,
        styles: List<Style>,
        isTemplate: Boolean
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (i in strings.indices) {
            val value = strings[i]
            val oldLength = builder.length

            builder.append(value)

            val length = builder.length
            if (i < styles.size) {
                val style = styles[i]
                // Empty pieces are skipped, so no zero-length span is set.
                if (length > oldLength) {
                    val color = style.color
                    if (color != null) {
                        with(Spannables) { builder.setColor(color, oldLength, length) }
                    }

                    val gravity = style.gravity
                    if (gravity != null) {
                        with(Spannables) { builder.setGravity(gravity, oldLength, length) }
                    }

                    var size: Float? = null
                    if (style.size != null) {
                        size = style.size!!.toFloat()
                    }
                    if (size != null) {
                        with(Spannables) { builder.setSize(size,
                            oldLength, length
                        ) }
                    }
                    // use the specified font and weight; outside templates fall back to Tele-GroteskFet
                    val font = if (!style.font.isNullOrEmpty()) {
                        style.font
                    } else if (!isTemplate) {
                        "Tele-GroteskFet"
                    } else {
                        null
                    }
                    if (!font.isNullOrEmpty()) {
                        with(Spannables) { builder.setFontAndWeight(context, font, style.fontWeight, oldLength, length
                        ) }
                    }
                }
            }
        }
        return builder
    }

    /**
     * Unknown keys are ignored, and null values are only logged.
     */
    private fun applyTextProperties(view: TextView, props: Map<String, Any?>?) {
        props?.forEach {
            if (it.value != null) {
                when (it.key) {
                    "ellipsize" -> {
                        // Both a Boolean true and a string such as "true" or "TRUE" turn on end
                        // ellipsizing; a false value leaves the current setting as it is.
                        if (it.value.toString().toBoolean()) {
                            view.ellipsize = TextUtils.TruncateAt.END
                        }
                    }
                    "max_lines" -> {
                        val check = it.value
                        // Only numeric values are accepted, and fractions are truncated, e.g. 2.9
                        // gives two lines; a string such as "3" is logged and ignored.
                        if (check is Number) {
                            view.maxLines = check.toInt()
                        } else {
                            CeSdkLog.w("Invalid value for maxLine: $check")
                        }
                    }
                }
            } else {
                CeSdkLog.w("Null value passed for TextView property: ${it.key}")
            }
        }
    }
}
