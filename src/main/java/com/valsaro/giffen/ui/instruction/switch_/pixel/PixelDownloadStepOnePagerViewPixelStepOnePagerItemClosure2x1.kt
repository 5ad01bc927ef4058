/*
 * Semantics block that marks its node invisible to accessibility services, so screen readers skip
 * that element in the step one pager item.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

object PixelDownloadStepOnePagerViewPixelStepOnePagerItemClosure2x1 : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
