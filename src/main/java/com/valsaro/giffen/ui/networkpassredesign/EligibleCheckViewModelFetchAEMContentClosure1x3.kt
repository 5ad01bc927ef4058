/*
 * Clears the view model's loading flag; the nullable throwable is ignored, so success and failure
 * both end loading the same way.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal class EligibleCheckViewModelFetchAEMContentClosure1x3(
  private val model: EligibleCheckViewModel,
) : suspend (FlowCollector<NetworkPassAEMContent>, Throwable?) -> Unit {
  override suspend fun invoke(collector: FlowCollector<NetworkPassAEMContent>, e: Throwable?) {
    model.onLoading(false)
  }
}
