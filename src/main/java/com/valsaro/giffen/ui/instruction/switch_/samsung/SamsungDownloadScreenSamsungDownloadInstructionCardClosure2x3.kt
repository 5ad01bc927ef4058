/*
 * Semantics block with the same single effect, kept as its own shared object for another element
 * of the card.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * Hides the element from screen readers.
 */
internal object SamsungDownloadScreenSamsungDownloadInstructionCardClosure2x3 :
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * The opt-in is required for the experimental invisibleToUser call below.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.invisibleToUser()
    }
}
