/*
 * A callback that accepts a string key and a boolean flag but does nothing when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object TradeInConditionQuestionsTradeInConditionQuestionsClosure : (String, Boolean) -> Unit {
    override fun invoke(key: String, value: Boolean) {
        // no-op
    }
}
