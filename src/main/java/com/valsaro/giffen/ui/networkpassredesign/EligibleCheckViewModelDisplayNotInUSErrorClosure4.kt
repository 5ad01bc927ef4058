/*
 * Logs the throwable passed for a failed DabError flow; the collector is left unused, so nothing
 * is emitted in place of the error.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class EligibleCheckViewModelDisplayNotInUSErrorClosure4 :
  suspend (FlowCollector<DabError>, Throwable) -> Unit {
  override suspend fun invoke(collector: FlowCollector<DabError>, e: Throwable) {
    TmoLog.e("Giffen fetchAEMContent error: $e")
  }
}
