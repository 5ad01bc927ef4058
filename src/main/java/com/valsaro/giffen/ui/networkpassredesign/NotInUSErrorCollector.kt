/*
 * Forwards one outside-US DabError downstream for each content value emitted.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.data.util.errors.DabError
import kotlinx.coroutines.flow.FlowCollector

class NotInUSErrorCollector(
  private val collector: FlowCollector<DabError>,
  private val model: EligibleCheckViewModel,
) : FlowCollector<NetworkPassAEMContent> {
  override suspend fun emit(value: NetworkPassAEMContent) {
    // with(model) brings the view model's members into scope so toDabError can be called on the
    // error content.
    val e = with(model) { value.npESimErrors.outsideUSError.toDabError() }
    collector.emit(e)
  }
}
