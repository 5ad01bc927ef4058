/*
 * Provides a reusable semantics block that flags a node as a heading for accessibility services
 * such as screen readers.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Marks the semantics node as a heading.
 */
internal object FilterOptionCheckboxViewCreateOptionCheckboxClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
