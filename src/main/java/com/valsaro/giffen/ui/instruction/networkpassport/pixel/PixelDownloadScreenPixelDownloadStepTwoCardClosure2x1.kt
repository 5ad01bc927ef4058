/*
 * Semantics block that hides its element from accessibility services, so screen readers skip it.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

object PixelDownloadScreenPixelDownloadStepTwoCardClosure2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
