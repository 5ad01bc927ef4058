package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics lambda that sets a content description on the label layer.
 */
internal class LabelContentDescriptionSemantics(
    private val labelContentDescription: String
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets only the content description; other semantics on the label layer are left as they are.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = labelContentDescription
    }
}
