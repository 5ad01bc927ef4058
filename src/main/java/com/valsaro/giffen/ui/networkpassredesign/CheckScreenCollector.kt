/*
 * Stores the check-eligible screen section of each emitted content value in the view model's
 * state.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

class CheckScreenCollector(
  private val model: EligibleCheckViewModel,
) : FlowCollector<NetworkPassAEMContent> {
  suspend fun updateCheckScreen(content: NetworkPassAEMContent) {
    // Copies the current state so every field except aemContent keeps its value.
    model.setEligibleCheckState(
      model.getEligibleCheckState().copy(
        aemContent = content.checkEligibleScreen,
      )
    )
  }

  override suspend fun emit(value: NetworkPassAEMContent) {
    updateCheckScreen(value)
  }
}
