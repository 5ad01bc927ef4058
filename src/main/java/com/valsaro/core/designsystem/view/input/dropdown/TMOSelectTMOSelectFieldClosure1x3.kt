/*
 * Accepts a semantics receiver and sets no properties on it, adding nothing.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TMOSelectTMOSelectFieldClosure1x3 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) = Unit
}
