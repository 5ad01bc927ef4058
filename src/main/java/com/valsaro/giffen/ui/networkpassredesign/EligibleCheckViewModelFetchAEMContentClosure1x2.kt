/*
 * Handles a failed content flow by writing the throwable to the error log; it emits no fallback
 * content to the collector.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class EligibleCheckViewModelFetchAEMContentClosure1x2 :
  suspend (FlowCollector<NetworkPassAEMContent>, Throwable) -> Unit {
  override suspend fun invoke(collector: FlowCollector<NetworkPassAEMContent>, e: Throwable) {
    TmoLog.e("Giffen fetchAEMContent error: $e")
  }
}
