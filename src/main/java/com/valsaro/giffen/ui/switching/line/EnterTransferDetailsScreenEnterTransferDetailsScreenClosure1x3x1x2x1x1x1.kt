/*
 * Another empty semantics lambda; invoking it leaves the receiver's semantics properties
 * unchanged.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x3x1x2x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
