/*
 * Semantics block that marks a node with the button role and sets nothing else, the same as
 * YesNoButtonsClosure1x1.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal object VerifyTradeInDeviceConditionScreenYesNoButtonsClosure1x2 : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
    }
}
