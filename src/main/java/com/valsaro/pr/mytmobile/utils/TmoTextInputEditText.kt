package com.valsaro.pr.mytmobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

/**
 * Text field that tells a listener when the user dismisses the keyboard with the back key, so a
 * value typed without pressing done can still be committed.
 */
class TmoTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    interface TmoKeyboardDismissListener {
        fun onKeyboardDismiss()
    }

    private var keyboardDismissListener: TmoKeyboardDismissListener? = null

    fun setKeyboardDismissListener(listener: TmoKeyboardDismissListener?) {
        keyboardDismissListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Reported once per press, on release; the keyboard still closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            keyboardDismissListener?.onKeyboardDismiss()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
