/*
 * Clears the view model's loading flag when the init-data flow finishes, the same way whether the
 * throwable is null or set; the collector is ignored.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.switch_.lines.PrimaryLineInfoAEMContent
import com.valsaro.giffen.core.line.model.BYODLinesResponse
import kotlinx.coroutines.flow.FlowCollector

internal class InitDataLoadingOnCompletion(private val viewModel: PrimaryLinePortInInfoViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Pair<Pair<PrimaryLineInfoAEMContent, Boolean>, BYODLinesResponse>>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
