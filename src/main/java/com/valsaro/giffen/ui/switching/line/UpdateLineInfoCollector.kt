/*
 * Success collector for the line-info update: it logs the success, records an analytics
 * completion, saves the request's port-in intent for the model's line, clears loading, and then
 * moves on to BYOD navigation.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class UpdateLineInfoCollector(
    private val model: EnterTransferDetailsViewModel,
    private val request: UpdateLineRequest,
) : FlowCollector<Unit> {
    /**
     * This runs once for every emitted value, so a second emission would save and navigate again.
     */
    override suspend fun emit(value: Unit) {
        TmoLog.i("Giffen updateLineInfo() success: $value")
        model.analyticsSwitchingUseCase.easySwitchPortInToolComplete()
        /** update the port in intent for the current line using the selected intent */
        model.lineInfoRepository.saveLinePortInIntent(
            lineId = model.lineId,
            portInIntent = request.portInIntent,
        )
        model.onLoading(isLoading = false)
        model.getBYODLinesForNavigation()
    }
}
