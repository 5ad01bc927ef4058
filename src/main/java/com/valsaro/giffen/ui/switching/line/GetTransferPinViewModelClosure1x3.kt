/*
 * Clears the loading flag whether the throwable is null or not; its type fits Flow's onCompletion
 * block.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

class GetTransferPinViewModelClosure1x3(private val viewModel: GetTransferPinViewModel) : suspend (FlowCollector<SwitchAEMContent>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<SwitchAEMContent>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
