/*
 * For each emitted SwitchAEMContent, stores a copy of the model's pinViewState with aemContent
 * replaced by that content's createPinPage, so every other state field carries over unchanged.
 */
package com.valsaro.giffen.ui.switching.pin

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

class AemContentCollector(private val model: PinViewModel) : FlowCollector<SwitchAEMContent> {

    override suspend fun emit(switchAEMContent: SwitchAEMContent) {
        updateContent(switchAEMContent)
     }

    private suspend fun updateContent(switchAEMContent: SwitchAEMContent) {
        model.setPinViewState(model.pinViewState.copy(aemContent = switchAEMContent.createPinPage))
     }

}
