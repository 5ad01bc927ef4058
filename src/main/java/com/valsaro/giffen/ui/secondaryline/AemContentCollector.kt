/*
 * Feeds switch AEM content from a flow into the secondary-line activation view model, one emission
 * at a time.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

class AemContentCollector(private val model: SecondaryLineActivateViewModel) :
    FlowCollector<SwitchAEMContent> {

    override suspend fun emit(value: SwitchAEMContent) {
        handleContent(value)
    }

    private suspend fun handleContent(content: SwitchAEMContent) {
        with(model) {
            criticalErrorCases = content.criticalErrorCases
            // Each emission overwrites the earlier error cases and page content, so the last one
            // wins.
            setViewState(viewState.copy(aemContent = content.secondaryLineActivationPage.secondaryLineCompatibleSuccess))
        }
    }
}
