/*
 * Turns any Throwable it receives into a general error in UI state, with getRequiredData as the
 * retry action. Its shape matches a flow catch handler, and the collector is unused.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class AccessoriesViewModelGetRequiredDataClosure1x2(private val viewModel: AccessoriesViewModel) :
    suspend (FlowCollector<Unit?>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit?>, e: Throwable) {
        viewModel.updateStateWithError(DataResult.Error.GeneralError(e)) {
            viewModel.getRequiredData()
        }
    }
}
