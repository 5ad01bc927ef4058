/*
 * Semantics block that gives an alert illustration a fixed content description, which
 * accessibility services such as screen readers read aloud.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object PixelDownloadScreenPixelDownloadStepTwoCardClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Pixel alert \u201cSelect a SIM for data\u201d. Shows example carrier Verizon and Nimbus Wireless"
    }
}
