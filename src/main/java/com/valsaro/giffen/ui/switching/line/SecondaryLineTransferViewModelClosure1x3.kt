/*
 * Completion hook for the AEM content flow: it turns loading off whether e is null or a failure,
 * undoing the start hook in Closure1x2.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryLineTransferViewModelClosure1x3(
    private val viewModel: SecondaryLineTransferViewModel
) : suspend (FlowCollector<SwitchAEMContent>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<SwitchAEMContent>,
        e: Throwable?
    ) {
        viewModel.onLoading(false)
    }
}
