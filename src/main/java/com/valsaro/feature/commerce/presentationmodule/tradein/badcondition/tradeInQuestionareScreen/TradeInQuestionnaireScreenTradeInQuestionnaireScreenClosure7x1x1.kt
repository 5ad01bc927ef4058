/*
 * A Compose semantics block that sets the receiving node's accessibility content description,
 * which screen readers announce for that node.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure7x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // This is fixed English text rather than a string resource, so it is read the same in
        // every locale.
        clearAndSetSemantics.contentDescription = "Loading"
    }
}
