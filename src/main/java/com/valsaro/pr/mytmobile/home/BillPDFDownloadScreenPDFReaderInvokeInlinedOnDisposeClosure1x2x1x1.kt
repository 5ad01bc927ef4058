/*
 * Closes the PDF renderer found through the given state, if there is one, when the owning effect
 * is disposed.
 */
package com.valsaro.pr.mytmobile.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class BillPDFDownloadScreenPDFReaderInvokeInlinedOnDisposeClosure1x2x1x1(
    val state: MutableState<BillPDFRenderer?>
) : DisposableEffectResult {
    override fun dispose() {
        getPdfRenderer(state)?.close()
    }
}
