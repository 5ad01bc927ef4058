/*
 * Handles a failure while loading documents or page content by logging it and passing the
 * throwable to the full-screen error handler; nothing is emitted downstream.
 */
package com.valsaro.giffen.ui.switching.account.identity

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class IdentityCheckViewModelRetrieveAcceptableDocumentsAndAEMContentClosure1x2(
    private val model: IdentityCheckViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        TmoLog.e("retrieve identification documents error=$e")
        model.onFullScreenErrorPage(throwable = e)
    }
}
