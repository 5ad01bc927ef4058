package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

// Hides the pager item's semantics node from accessibility services
internal object PixelSwitchStepPagerViewPixelSwitchStepPagerItemClosure2x1 :
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Applied as a semantics block so screen readers skip this node.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
