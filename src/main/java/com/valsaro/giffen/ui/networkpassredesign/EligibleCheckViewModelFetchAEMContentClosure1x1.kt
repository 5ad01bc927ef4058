/*
 * Turns on the view model's loading flag when invoked with a content collector, without emitting a
 * value; a separate handler here turns it off.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal class EligibleCheckViewModelFetchAEMContentClosure1x1(
  private val model: EligibleCheckViewModel,
) : suspend (FlowCollector<NetworkPassAEMContent>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<NetworkPassAEMContent>) {
    model.onLoading(true)
  }
}
