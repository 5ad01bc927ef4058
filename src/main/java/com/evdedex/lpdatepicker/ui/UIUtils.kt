/*
 * Sets a TextView's typeface from a font name read out of a styleable attribute, for the custom
 * button and text view constructors. A name containing a dot is loaded as an asset file; any other
 * name is looked up as a family name. Either way the view keeps its current style.
 */
package com.evdedex.lpdatepicker.ui

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.evdedex.lpdatepicker.CalendarUtils

internal object UIUtils {

    fun changeCustomTextViewFont(textView: TextView, context: Context, attrs: AttributeSet?, customViewResId: IntArray, customViewFontAttributeResId: Int) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, customViewResId, 0, 0)

        var fontName: String?
        try {
            fontName = typedArray.getString(customViewFontAttributeResId)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the string throws.
            typedArray.recycle()
        }

        // Layout editor previews and missing names leave the view's font unchanged.
        if (textView.isInEditMode || TextUtils.isEmpty(fontName)) {
            return
        }

        try {
            val locale = CalendarUtils.getLocale(context)

            val fontTypeface: Typeface
            if (fontName!!.lowercase(locale).contains(".")) {
                fontTypeface = Typeface.createFromAsset(context.assets, fontName)
            } else {
                val currentTypeface = textView.typeface
                fontTypeface = Typeface.create(fontName, currentTypeface.style)
            }

            val currentTypeface = textView.typeface
            textView.setTypeface(fontTypeface, currentTypeface.style)
        } catch (ignored: Exception) {
            //In case font specified is wrong, using default one.
        }

    }
}
