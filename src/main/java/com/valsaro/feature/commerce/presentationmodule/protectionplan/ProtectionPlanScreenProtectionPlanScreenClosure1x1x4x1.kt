/*
 * Leaves the semantics receiver untouched when invoked, because its body is empty.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ProtectionPlanScreenProtectionPlanScreenClosure1x1x4x1 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
