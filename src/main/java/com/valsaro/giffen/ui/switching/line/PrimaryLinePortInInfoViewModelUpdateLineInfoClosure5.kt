/*
 * Handles each value a flow emits by logging success, storing the request's port-in intent for the
 * current line, then calling the view model's getBYODLinesForNavigation.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class PrimaryLinePortInInfoViewModelUpdateLineInfoClosure5(
    private val viewModel: PrimaryLinePortInInfoViewModel,
    private val request: UpdateLineRequest
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        TmoLog.i("Giffen updateLineInfo() success: ${value}")
        // The intent is saved under the view model's lineIdValue at emit time, before navigation
        // lines are requested.
        viewModel.lineInfoRepository.saveLinePortInIntent(viewModel.lineIdValue, request.portInIntent)
        viewModel.getBYODLinesForNavigation()
    }
}
