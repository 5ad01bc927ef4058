/*
 * Error handler shaped like the action of Flow.catch; it holds no state and only logs the error,
 * so nothing is emitted in place of the failed content.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/** Logs errors raised by the AEM content flow. */
internal class AvailableInstructionSamsungScreenViewModelFetchAEMContentClosure1x2() :
    suspend (FlowCollector<NetworkPassAEMContent>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<NetworkPassAEMContent>, error: Throwable) {
        TmoLog.e("Giffen fetchAEMContent error: $error")
    }
}
