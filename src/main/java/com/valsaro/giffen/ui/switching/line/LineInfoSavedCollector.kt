package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class LineInfoSavedCollector(private val viewModel: GetTransferPinViewModel, private val request: UpdateLineRequest) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = saveAndRefresh(value)

    /**
     * Saves the port-in intent of the current line,
     * then loads the BYOD lines again to decide where to navigate.
     */
    suspend fun saveAndRefresh(unit: Unit) {
        TmoLog.i("Giffen updateLineInfo() success: $unit")

        // Uses the view-model's current lineId, so it must already be set before the update
        // succeeds.
        viewModel.lineInfoRepository.saveLinePortInIntent(viewModel.lineId, request.portInIntent)

        // Runs only after the save, so navigation sees the new port-in intent.
        viewModel.getBYODLinesForNavigation()
    }
}
