package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/**
 * Semantics block that marks an add-a-line list item as a radio button.
 */
internal object AddLineBottomSheetAddLineListItemClosure2x3: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(sem: SemanticsPropertyReceiver) =
        sem.run {
            // Role.RadioButton lets accessibility services announce each line item as one choice
            // in a single-selection group.
            role = Role.RadioButton
        }
}
