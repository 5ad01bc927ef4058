package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block used by the device question.
 */
internal object TradeInConditionQuestionsDeviceQuestionClosure2x2x1x1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Adds no properties, so whatever semantics call takes this block contributes nothing of its
     * own.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
