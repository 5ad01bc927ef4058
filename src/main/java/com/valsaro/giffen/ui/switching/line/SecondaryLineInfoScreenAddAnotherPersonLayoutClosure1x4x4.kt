package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * Done action of the phone model field: clears focus, which also hides the keyboard.
 */
internal class SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x4(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
