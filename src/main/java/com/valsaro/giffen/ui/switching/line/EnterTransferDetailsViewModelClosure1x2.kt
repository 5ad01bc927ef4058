/*
 * Turns the model's loading indicator on; its signature matches a Flow.onStart action, which
 * ignores the collector.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal class EnterTransferDetailsViewModelClosure1x2(
    private val model: EnterTransferDetailsViewModel
) : suspend (FlowCollector<SwitchAEMContent>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SwitchAEMContent>) {
        model.onLoading(true)
    }
}
