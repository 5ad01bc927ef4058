/*
 * Semantics block for an element of the instruction card; because it is an object, one instance
 * serves every use.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * Hides the element from screen readers.
 */
internal object SamsungDownloadScreenSamsungDownloadInstructionCardClosure2x1 :
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Needed because invisibleToUser is marked ExperimentalComposeUiApi and cannot be called
     * without opting in.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.invisibleToUser()
    }
}
