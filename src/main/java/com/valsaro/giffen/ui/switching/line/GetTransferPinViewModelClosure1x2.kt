/*
 * Sets the view model's loading flag to true, ignoring the collector; its type fits Flow's onStart
 * block.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

class GetTransferPinViewModelClosure1x2(private val viewModel: GetTransferPinViewModel) : suspend (FlowCollector<SwitchAEMContent>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<SwitchAEMContent>) {
        viewModel.onLoading(true)
    }
}
