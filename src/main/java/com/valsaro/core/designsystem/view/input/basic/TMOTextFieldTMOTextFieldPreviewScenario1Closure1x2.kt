/*
 * Given a keyboard action scope, runs its default handling for the Done IME action; holding no
 * state, one shared object is enough.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction

internal object TMOTextFieldTMOTextFieldPreviewScenario1Closure1x2 : Function1<KeyboardActionScope, Unit> {
    override fun invoke(invoke: KeyboardActionScope) {
        invoke.defaultKeyboardAction(ImeAction.Done)
    }
}
