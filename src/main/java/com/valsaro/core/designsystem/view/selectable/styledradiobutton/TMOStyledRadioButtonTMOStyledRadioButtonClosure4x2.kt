/*
 * A single stateless semantics block that gives the receiving node the Button role, so
 * accessibility services announce it as a button. Every use shares the one object.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal object TMOStyledRadioButtonTMOStyledRadioButtonClosure4x2 :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
    }
}
