/*
 * Sets the view model's loading flag to true when the init-data flow starts; the completion
 * handler clears it again, and nothing is emitted here.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.switch_.lines.PrimaryLineInfoAEMContent
import com.valsaro.giffen.core.line.model.BYODLinesResponse
import kotlinx.coroutines.flow.FlowCollector

internal class InitDataLoadingOnStart(private val viewModel: PrimaryLinePortInInfoViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Pair<Pair<PrimaryLineInfoAEMContent, Boolean>, BYODLinesResponse>>) {
        viewModel.onLoading(true)
    }
}
