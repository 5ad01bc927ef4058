package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty clearAndSetSemantics block used by the device question.
 */
internal object TradeInConditionQuestionsDeviceQuestionClosure2x2x1x2x2 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Does nothing, so a clearAndSetSemantics call with this block leaves the node with no
     * semantics and hides its children from accessibility services.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
