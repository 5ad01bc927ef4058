/*
 * Sets the view model's loading flag to false when invoked. The collector and throwable are
 * ignored.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability

import com.valsaro.giffen.core.aem.model.networkpassport.CommonErrorAEMModel
import kotlinx.coroutines.flow.FlowCollector

class AvailableConfirmScreenViewModelOnMyESimNotAvailableClickedClosure1x4(
    private val viewModel: AvailableConfirmScreenViewModel
) : suspend (FlowCollector<CommonErrorAEMModel>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<CommonErrorAEMModel>,
        throwable: Throwable?
    ) {
        // False is passed whatever the throwable is, so a null cause and a failure both end
        // loading the same way.
        viewModel.onLoading(false)
    }
}
