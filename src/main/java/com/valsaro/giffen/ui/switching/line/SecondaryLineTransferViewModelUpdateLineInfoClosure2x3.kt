package com.valsaro.giffen.ui.switching.line

import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * FlowCollector implementation for handling line information updates in SecondaryLineTransferViewModel.
 */
class SecondaryLineTransferViewModelUpdateLineInfoClosure2x3(
    private val model: SecondaryLineTransferViewModel,
    private val request: UpdateLineRequest
) : FlowCollector<Unit> {
    /**
     * Runs once updateLineInfo succeeds. The intent is stored under the model's line number, or
     * under an empty key when that is null.
     */
    override suspend fun emit(value: Unit) {
        // Save the chosen port-in intent, then load the BYOD lines for navigation
        with(model) {
            TmoLog.i("Giffen updateLineInfo() success: $value")
            lineInfoRepository.saveLinePortInIntent(
                lineNumber ?: "",
                request.portInIntent
            )
            // This is launched as its own coroutine on Main in viewModelScope, so emit returns
            // without waiting for the BYOD lines load.
            viewModelScope.launch(Dispatchers.Main) {
                model.getBYODLinesForNavigation()
            }
        }
    }
}
