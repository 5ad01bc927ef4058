/*
 * Semantics block that gives the node it is applied to the radio-button role for accessibility
 * services; one stateless object serves every use.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal object EditTradeInDeviceScreenTradeInDeviceListItemClosure3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.RadioButton
    }

}
