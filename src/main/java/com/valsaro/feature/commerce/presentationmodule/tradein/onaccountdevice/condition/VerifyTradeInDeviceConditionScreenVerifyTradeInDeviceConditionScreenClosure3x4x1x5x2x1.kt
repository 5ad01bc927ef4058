/*
 * Semantics block that gives a node the button role and a description made of its label plus the
 * word "button".
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionScreenClosure3x4x1x5x2x1(private val label: String) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
        // Example: label "Yes" yields "Yes\nbutton"; an empty label yields "\nbutton".
        semantics.contentDescription = "$label\nbutton"
    }
}
