/*
 * Clears the model's loading indicator when the BYOD lines flow ends.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import kotlinx.coroutines.flow.FlowCollector

internal class EnterTransferDetailsViewModelGetBYODLinesForNavigationClosure2x2(
    private val model: EnterTransferDetailsViewModel
) : suspend (FlowCollector<BYODLinesResponse>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BYODLinesResponse>, e: Throwable?) {
        // The nullable throwable is not checked, so loading ends whether the flow succeeded or
        // failed.
        model.onLoading(false)
    }
}
