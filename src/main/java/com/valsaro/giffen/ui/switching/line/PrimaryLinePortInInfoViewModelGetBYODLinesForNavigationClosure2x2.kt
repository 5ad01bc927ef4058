/*
 * Turns off the loading state when the BYOD lines flow ends. Neither the collector nor the cause,
 * which may be null, changes what it does.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PrimaryLinePortInInfoViewModelGetBYODLinesForNavigationClosure2x2(
    private val viewModel: PrimaryLinePortInInfoViewModel
) : suspend (FlowCollector<in BYODLinesResponse>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in BYODLinesResponse>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
