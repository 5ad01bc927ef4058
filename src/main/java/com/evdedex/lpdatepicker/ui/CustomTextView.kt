/*
 * AppCompat text view that reads the font_name attribute of the CustomTextView styleable during
 * XML inflation and hands it to UIUtils to set the typeface; built in code with only a context, it
 * keeps the default font.
 */
package com.evdedex.lpdatepicker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpdatepicker.R

class CustomTextView : AppCompatTextView {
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
