/*
 * Drives the enter-EID screen: it loads screen content when created and reserves a SIM for an
 * entered EID, publishing the results through state, event and content LiveData. ContentCollector,
 * ReserveSimFlowCollector and the reserve closures write the internal mutable holders, and the
 * public properties expose read-only views of them.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.ReserveResponse
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.EnterEIDContent
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class EnterDeviceEIDViewModel(
    internal val repository: SimSwapRepository
) : InspectorOrangeBaseViewModel() {

    /**
     * Null until content first loads, and null again after resetStateAndEvent.
     */
    internal val stateData = MutableLiveData<State?>()

    val state: LiveData<State?> = stateData

    internal val eventData = MutableLiveData<Event>()
    val event: LiveData<Event> = eventData

    internal val contentData = MutableLiveData<EnterEIDContent>()
    val content: LiveData<EnterEIDContent> = contentData

    init {
        // Runs in init, so content starts loading as soon as the view model is created.
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            // catch sees only exceptions from the upstream flow, not ones thrown inside
            // ContentCollector. The content path passes false to the base handlers, while the
            // reserve paths pass true.
            repository.getContent()
                .onStart { eventData.value = Event.Loading(true) }
                .catch { handleException(it, false) }
                .collect(ContentCollector(this@EnterDeviceEIDViewModel))
        }
    }

    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportEnterEIDScreen()
    }

    fun reserveSim(
        msisdn: String?,
        eid: String,
        simType: SimType?,
        deviceType: DeviceType?
    ) {
        // eid cannot be null by its type, so only the three nullable inputs are checked. If any is
        // null, nothing is launched, and the message carries all three values.
        if (msisdn == null || simType == null || deviceType == null) {
            handleException(
                IllegalArgumentException("missing value: MSISDN is $msisdn, SimType is $simType, DeviceType is $deviceType"),
                true
            )
            return
        }
        viewModelScope.launch(block = EnterDeviceEIDViewModelReserveSimClosure(msisdn, eid, simType, deviceType, this))
    }

    internal fun handleReserveError(result: RepositoryResult.Error<SimSwapErrorResponse>) {
        // The let block yields Unit, so the elvis branch runs only when errorBody is null.
        result.errorBody?.let {
            eventData.value = Event.ReserveError(it as SimSwapErrorResponse)
        } ?: handleError(result, true)
    }

    internal fun handleReserveSuccess(result: RepositoryResult.Success<ReserveResponse>) {
        // A null simInfo, or a validForUse that is null or false, ends in EIDAlreadyInUse.
        if (result.data.simInfo?.validForUse == true) {
            eventData.value = Event.Reserved(result.data)
        } else {
            eventData.value = Event.EIDAlreadyInUse
        }
    }

    fun resetStateAndEvent() {
        // Clears the Ready state without fetching again, and only a later successful content load
        // sets it back.
        eventData.value = Event.Loading(true)
        stateData.value = null
    }

    sealed class State {
        object Ready : State()
    }

    sealed class Event : UIEvent() {
        data class Loading(val hideContent: Boolean) : Event()

        object EIDAlreadyInUse : Event()

        data class ReserveError(val result: SimSwapErrorResponse) : Event()

        data class Reserved(val result: ReserveResponse) : Event()
    }
}
