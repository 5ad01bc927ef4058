/*
 * Runs when the BYOD-lines flow completes and always clears the loading state, whether or not the
 * flow ended with a throwable, since that argument is never inspected.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion handler for BYOD lines operation in SecondaryLineTransferViewModel.
 */
internal class SecondaryLineTransferViewModelGetBYODLinesForNavigationClosure2x2(
    private val model: SecondaryLineTransferViewModel
) : suspend (FlowCollector<BYODLinesResponse>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BYODLinesResponse>, e: Throwable?) {
        model.onLoading(false)
    }
}
