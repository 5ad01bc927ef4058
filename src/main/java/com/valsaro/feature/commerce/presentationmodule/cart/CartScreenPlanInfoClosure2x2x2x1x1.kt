/*
 * Singleton semantics block that writes nothing, so any modifier using it contributes no semantics
 * properties.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object CartScreenPlanInfoClosure2x2x2x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
