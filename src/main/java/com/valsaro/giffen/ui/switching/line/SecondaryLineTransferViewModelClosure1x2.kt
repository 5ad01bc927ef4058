/*
 * Start hook for the AEM content flow, shaped like an onStart handler with only a collector: it
 * turns loading on before upstream emits.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryLineTransferViewModelClosure1x2(
    private val viewModel: SecondaryLineTransferViewModel
) : suspend (FlowCollector<SwitchAEMContent>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SwitchAEMContent>) {
        viewModel.onLoading(true)
    }
}
