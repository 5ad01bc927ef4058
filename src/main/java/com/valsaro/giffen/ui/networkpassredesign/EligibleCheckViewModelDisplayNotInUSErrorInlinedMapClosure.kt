package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.data.util.errors.DabError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each AEM content to the error shown when outside the US.
class EligibleCheckViewModelDisplayNotInUSErrorInlinedMapClosure(
  private val flow: Flow<NetworkPassAEMContent>,
  private val model: EligibleCheckViewModel,
) : Flow<DabError> {
  /**
   * Each upstream content yields exactly one DabError, and an empty upstream yields none. Upstream
   * exceptions reach this caller.
   */
  override suspend fun collect(collector: FlowCollector<DabError>) {
    flow.collect(
      NotInUSErrorCollector(
        collector, model))
  }
}
