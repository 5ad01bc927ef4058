package com.valsaro.giffen.ui.switching.hub.line

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Semantics block of a line pager item; sets no properties.
internal object LinePagerViewLinePagerItemClosure : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Empty on purpose: applying it leaves the item's semantics unchanged.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
