/*
 * Clears the loading flag after the BYOD lines flow, on success or failure alike, since the
 * throwable is never read.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import kotlinx.coroutines.flow.FlowCollector

class GetTransferPinViewModelGetBYODLinesForNavigationClosure2x2(private val viewModel: GetTransferPinViewModel) : suspend (FlowCollector<BYODLinesResponse>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<BYODLinesResponse>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
