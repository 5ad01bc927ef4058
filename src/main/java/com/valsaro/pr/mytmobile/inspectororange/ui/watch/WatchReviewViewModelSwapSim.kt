/*
 * Sends a SIM swap request built from the number and the SIM's number, showing Loading as
 * collection starts and then Ready with the returned result flag.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.dto.SimSwapSubmitRequest
import com.valsaro.coredata.inspectororange.model.SimInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

fun WatchReviewViewModel.swapSim(
    msisdn: String,
    simInfo: SimInfo,
) {
    viewModelScope.launch {
        repository.simSwapSubmit(SimSwapSubmitRequest(msisdn, simInfo.simNumber))
            .onStart { _state.value = WatchReviewViewModel.State.Loading }
            .catch {
                // A thrown error becomes a Ready state with swapSubmited false, not a separate
                // error state.
                _state.value = WatchReviewViewModel.State.Ready(swapSubmited = false, isLoading = false)
            }
            .collect { result ->
                _state.value = WatchReviewViewModel.State.Ready(swapSubmited = result, isLoading = false)
            }
    }
}
