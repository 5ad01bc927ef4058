/*
 * Semantics block that hides the node it is applied to from accessibility services; one stateless
 * object serves every use.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object EditTradeInDeviceScreenTradeInDeviceListItemClosure4x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }

}
