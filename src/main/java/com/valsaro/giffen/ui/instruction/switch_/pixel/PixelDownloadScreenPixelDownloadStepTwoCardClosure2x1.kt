/*
 * Semantics block that marks its node invisible to accessibility services, so screen readers skip
 * that element in the step two card.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

object PixelDownloadScreenPixelDownloadStepTwoCardClosure2x1 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
