/*
 * AppCompat button that takes its typeface from the font_name attribute of the CustomTextView
 * styleable, applied through UIUtils; the context-only constructor has no attributes, so it keeps
 * the default font.
 */
package com.evdedex.lpdatepicker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.evdedex.lpdatepicker.R

class CustomButton : AppCompatButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyFont(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyFont(context, attrs)
    }

    private fun applyFont(context: Context, attrs: AttributeSet?) {
        UIUtils.changeCustomTextViewFont(this, context, attrs, R.styleable.CustomTextView, R.styleable.CustomTextView_font_name)
    }
}
