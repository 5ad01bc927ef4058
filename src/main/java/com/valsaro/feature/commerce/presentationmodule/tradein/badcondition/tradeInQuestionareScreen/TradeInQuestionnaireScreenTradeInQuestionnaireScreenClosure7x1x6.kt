/*
 * A semantics block that sets the receiving node's role to Button, so accessibility services
 * describe it as a button; no other semantics properties are changed.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal object TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure7x1x6 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
    }
}
