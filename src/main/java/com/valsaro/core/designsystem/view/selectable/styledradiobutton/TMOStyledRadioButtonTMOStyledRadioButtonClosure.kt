/*
 * A single stateless object that can be passed wherever a semantics block is required. Invoking it
 * leaves the receiver's semantics unchanged.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TMOStyledRadioButtonTMOStyledRadioButtonClosure :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics properties.
    }
}
