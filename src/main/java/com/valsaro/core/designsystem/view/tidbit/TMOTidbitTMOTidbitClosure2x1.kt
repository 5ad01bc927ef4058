/*
 * Provides one shared semantics block that leaves the receiving node's semantics untouched, for
 * places requiring such a block.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TMOTidbitTMOTidbitClosure2x1 : Function1<SemanticsPropertyReceiver, Unit> {

    // Sets no semantics properties.
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
