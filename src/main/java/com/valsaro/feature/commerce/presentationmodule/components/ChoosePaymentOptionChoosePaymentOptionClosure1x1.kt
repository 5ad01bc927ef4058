/*
 * A singleton semantics block that sets no properties, usable wherever a SemanticsPropertyReceiver
 * lambda is expected.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@Suppress("ktlint:standard:function-naming")
internal object ChoosePaymentOptionChoosePaymentOptionClosure1x1 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Leaves the semantics unchanged.
    }
}
