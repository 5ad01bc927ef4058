package com.valsaro.pr.mytmobile.payments.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

/**
 * Text field that reports the back key while the keyboard is up (the key that closes the keyboard),
 * e.g. so an amount being edited can drop its focus when the user dismisses the keyboard.
 */
class ImeBackTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    private var onImeBackPressedListener: ((ImeBackTextInputEditText) -> Unit)? = null

    fun setOnImeBackPressedListener(listener: ((ImeBackTextInputEditText) -> Unit)?) {
        onImeBackPressedListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Reported once per press, on release; the keyboard still closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onImeBackPressedListener?.invoke(this)
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
