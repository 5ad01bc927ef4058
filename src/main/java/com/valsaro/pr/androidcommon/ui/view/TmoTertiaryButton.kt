/*
 * Renders a text-based button that picks one of two text appearances from the actionStyleMagenta
 * attribute or setter, and wraps every text it is given in a formatted string pattern.
 */
package com.valsaro.pr.androidcommon.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.valsaro.pr.androidcommon.ui.R

/**
 * Tertiary button.
 */
@SuppressLint("AppCompatCustomView")
open class TmoTertiaryButton(context: Context, attrs: AttributeSet?)
    : TextView(context, attrs) {

    @JvmField
    var actionStyleMagenta: Boolean = false

    init {
        context.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.TmoTertiaryButton,
            0, 0
        ).apply {
            try {
                if (this != null) {
                    actionStyleMagenta = getBoolean(R.styleable.TmoTertiaryButton_actionStyleMagenta, false)
                }
            } finally {
                this?.recycle()
            }
        }

        // The text appearance is applied once here so the style read from XML takes effect even
        // when no setter is called later.
        setActionStyleMagenta(actionStyleMagenta)
    }

    fun setActionStyleMagenta(actionStyleMagenta: Boolean) {
        setTextAppearance(
            if (actionStyleMagenta)
                R.style.TertiaryButtonMagenta
            else R.style.TertiaryButton
        )
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Every text goes through this pattern, so getText returns the formatted result, and
        // setting that result again would wrap it a second time.
        val value = context.getString(R.string.tmo_tertiery_button_pattern, text)

        super.setText(value, type)
    }
}
