/*
 * Drives the enter-IMEI screen. On creation it fetches screen content from the repository, and
 * callers can then look up device details or validate a rate plan. Each request runs in
 * viewModelScope and reports progress and outcome through the event LiveData. Required inputs that
 * are null are passed to the base error handler before any coroutine starts.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.dto.DeviceDetails
import com.valsaro.coredata.inspectororange.dto.DeviceDetailsRequest
import com.valsaro.coredata.inspectororange.model.EnterIMEIContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class EnterDeviceIMEIViewModel(val repository: SimSwapRepository) : InspectorOrangeBaseViewModel() {

    internal val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    /**
     * Carries one-off UI signals. The flows below post Loading(true) when they start.
     */
    val mutableEvent = MutableLiveData<Event>()
    val event: LiveData<Event> = mutableEvent

    val mutableContent = MutableLiveData<EnterIMEIContent>()
    val content: LiveData<EnterIMEIContent> = mutableContent

    /**
     * Content is fetched as soon as the view model is created. Calling loadContent again fetches
     * it again.
     */
    init {
        loadContent()
    }

    fun loadContent() {
        viewModelScope.launch {
            repository.getContent()
                .onStart { mutableEvent.value = Event.Loading(true) }
                .catch(EnterDeviceIMEIViewModelGetContentClosure1x2(this@EnterDeviceIMEIViewModel))
                .collect(ContentResultCollector(this@EnterDeviceIMEIViewModel))
        }
    }

    fun deviceDetails(imei: String, subjectMsisdn: String?) {
        // A null MSISDN returns straight away, so no Loading event is posted and the repository is
        // not called.
        subjectMsisdn ?: return handleException(IllegalArgumentException("Validate DEVICE IMEI - subjectMsisdn missing"), true)
        viewModelScope.launch {
            val request = DeviceDetailsRequest(subjectMsisdn, imei)
            // A Success result posts DeviceIMEIValidated with the returned details, which may be
            // null. Error results go to handleError and thrown exceptions go to handleException,
            // both with the flag set to true.
            repository.deviceDetails(request)
                .onStart { mutableEvent.value = Event.Loading(true) }
                .catch { handleException(it, true) }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Error -> handleError(result, true)
                        is RepositoryResult.Success -> mutableEvent.value = Event.DeviceIMEIValidated(result.data.deviceDetails)
                    }
                }
        }
    }

    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportEnterIMEIScreen()
    }

    fun validatePlan(imei: String, selectedRatePlan: String?) {
        // A null plan is rejected here the same way as in deviceDetails, before anything is
        // launched.
        selectedRatePlan ?: return handleException(IllegalArgumentException("Validate IMEI - Selected plan missing"), true)
        viewModelScope.launch(block = EnterDeviceIMEIViewModelValidatePlanClosure1x1(imei, selectedRatePlan, this))
    }


    sealed class Event : UIEvent() {
        data class Loading(val hideContent: Boolean) : Event()
        data class Validated(val result: Boolean) : Event()
        data class DeviceIMEIValidated(val result: DeviceDetails?): Event()
    }

    /**
     * Ready is the only state, and nothing in this class sets mutableState.
     */
    sealed class State {
        object Ready : State()
    }
}
