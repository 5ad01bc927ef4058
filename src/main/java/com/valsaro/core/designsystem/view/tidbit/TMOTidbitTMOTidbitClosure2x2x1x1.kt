/*
 * Supplies a single reusable semantics callback whose invocation changes nothing, wherever a
 * callback of this shape is expected.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TMOTidbitTMOTidbitClosure2x2x1x1 : Function1<SemanticsPropertyReceiver, Unit> {

    // Sets no semantics properties.
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
