/*
 * Drives a screen that needs two separate repository results, the sim swap content and the sim
 * swap status for a number, and merges them into one LiveData snapshot. getData and getStatus each
 * launch a coroutine in viewModelScope that collects a repository flow. Successes go to
 * onContentResult or onStatusResult, while error results and thrown exceptions go to the base
 * class handlers. Both success handlers pick the next State from the current one, so the two
 * results may arrive in either order. The screen reaches Ready only after both succeed, and
 * resetState returns to Loading so a new pair of calls can start over.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.DeviceDetails
import com.valsaro.coredata.inspectororange.dto.SimSwapStatusRequest
import com.valsaro.coredata.inspectororange.dto.SimSwapStatusResponse
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.coredata.inspectororange.model.UpdateNewLineSimContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class NewCurrentDeviceViewModel(private val repository: SimSwapRepository) :
    InspectorOrangeBaseViewModel() {

    /**
     * deviceDetails is filled from the status response and content from the content response;
     * either one stays null until its result arrives.
     */
    data class StateWithData(
        val deviceDetails: DeviceDetails? = null,
        val content: UpdateNewLineSimContent? = null,
        val state: State
    )

    /**
     * Compared by name against the status string, so the response must carry exactly "SUCCESS" or
     * "PENDING"; any other string leaves the state unchanged.
     */
    enum class Status {
        SUCCESS,
        PENDING
    }

    /**
     * StatusSuccessContentLoading means the status succeeded and content is still awaited;
     * StatusLoadingContentSuccess is the reverse.
     */
    sealed class State {
        object Loading : State()
        object Ready : State()
        object StatusPending : State()
        object StatusSuccessContentLoading: State()
        object StatusLoadingContentSuccess: State()
    }


    /**
     * Starts in Loading, meaning neither result has arrived yet.
     */
    private val mutableState = MutableLiveData(StateWithData(state = State.Loading))
    val state: LiveData<StateWithData> get() = mutableState

    fun getData() {
        viewModelScope.launch {
            repository.getContent()
                .catch {
                    // Exceptions thrown upstream of catch are sent to the base handler instead of
                    // ending the coroutine with a failure.
                    handleException(it, false)
                }.collect { result: RepositoryResult<SimSwapContentResponse, DabApiError> ->
                    when (result) {
                        is RepositoryResult.Error -> handleError(result, false)
                        is RepositoryResult.Success -> onContentResult(result)
                    }
                }

        }
    }

    fun getStatus(msisdn: String) {
        viewModelScope.launch {
            repository.simSwapStatus(SimSwapStatusRequest(subjectMsisdn = msisdn))
                .catch {
                    handleException(it, false)
                }.collect { result: RepositoryResult<SimSwapStatusResponse, SimSwapErrorResponse> ->
                    when (result) {
                        is RepositoryResult.Error -> handleError(result, false)
                        is RepositoryResult.Success -> onStatusResult(result)
                    }
                }

        }
    }

    // Content arrival: becomes Ready once the status is already known, otherwise waits for the status.
    fun onContentResult(result: RepositoryResult.Success<SimSwapContentResponse>) {
        TmoLog.d("<InspectorOrange> result: ${result.data.updateNewLineSim}")
        // If content arrives first, Loading becomes StatusLoadingContentSuccess and keeps the
        // content for the later status. During StatusPending the content is dropped, so the
        // pending screen never gets it. A second content result in Ready is only logged.
        when (mutableState.value?.state) {
            is State.Loading ->
                mutableState.value = StateWithData(
                    content = result.data.updateNewLineSim,
                    deviceDetails = mutableState.value?.deviceDetails,
                    state = State.StatusLoadingContentSuccess
                )
            is State.StatusPending -> {
            }
            is State.StatusSuccessContentLoading ->
                mutableState.value = StateWithData(
                    content = result.data.updateNewLineSim,
                    deviceDetails = mutableState.value?.deviceDetails,
                    state = State.Ready
                )
            else -> TmoLog.e("<InspectorOrange> unexpected state ${mutableState.value} when receiving ${result.data.updateNewLineSim}")
        }

    }

    // Status arrival: a pending swap overrides everything; a successful one becomes Ready once the content is known.
    fun onStatusResult(result: RepositoryResult.Success<SimSwapStatusResponse>) {
        TmoLog.d("<InspectorOrange> result: ${result.data}")
        if (result.data.status == Status.PENDING.name) {
            // A pending swap is accepted from Loading or after content has arrived, and the new
            // snapshot discards any content and details already held. A repeated PENDING only logs
            // an error.
            when (mutableState.value?.state) {
                is State.Loading, State.StatusLoadingContentSuccess ->
                    mutableState.value = StateWithData(
                        state = State.StatusPending
                    )
                else -> TmoLog.e("<InspectorOrange> unexpected state ${mutableState.value} when receiving ${result.data.status}")
            }

        } else if (result.data.status == Status.SUCCESS.name) {
            TmoLog.d("<InspectorOrange> result: ${result.data}")
            // If status arrives first, Loading becomes StatusSuccessContentLoading with
            // deviceDetails set and content null; the later content keeps those details and moves
            // to Ready.
            when (mutableState.value?.state) {
                is State.Loading ->
                    mutableState.value = StateWithData(
                        content = null,
                        deviceDetails = result.data.deviceDetails,
                        state = State.StatusSuccessContentLoading
                    )
                is State.StatusLoadingContentSuccess ->
                    mutableState.value = StateWithData(
                        content = mutableState.value?.content,
                        deviceDetails = result.data.deviceDetails,
                        state = State.Ready
                    )
                else -> TmoLog.e("<InspectorOrange> unexpected state ${mutableState.value} when receiving ${result.data.status}")
            }
        }
    }

    /**
     * These three methods only forward events to the analytics object from the base class and do
     * not touch the state.
     */
    fun reportCurrentDeviceContinue() {
        inspectorOrangeAnalytics.reportContinueButtonCurrentDevice()
    }

    fun reportNewDeviceContinue() {
        inspectorOrangeAnalytics.reportContinueButtonNewDevice()
    }

    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportDeviceSelectionScreen()
    }

    fun resetState() {
        // Needed before fetching again, because both handlers ignore results that arrive while the
        // state is Ready.
        mutableState.value = StateWithData(state = State.Loading)
    }
}
