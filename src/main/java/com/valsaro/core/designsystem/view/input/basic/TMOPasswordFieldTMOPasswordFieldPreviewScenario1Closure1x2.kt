/*
 * Given a keyboard action scope, runs its default handling for the Done IME action; it keeps no
 * state, so one object serves every caller.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction

internal object TMOPasswordFieldTMOPasswordFieldPreviewScenario1Closure1x2 : Function1<KeyboardActionScope, Unit> {
    override fun invoke(invoke: KeyboardActionScope) {
        invoke.defaultKeyboardAction(ImeAction.Done)
    }
}
