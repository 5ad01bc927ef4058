/*
 * Runs an activation summary screen for a SIM swap. It loads screen text from the repository,
 * picks the eSIM or physical SIM version of that text, and passes submit outcomes to the UI.
 * Results reach observers through three LiveData pairs, where each public mutable holder is
 * exposed again as a read-only view. getContent needs both a SIM type and a device type, and
 * swapSimSubmit needs both SIM info and a number; if either is null, an IllegalArgumentException
 * goes to the base class handler and the repository is not called. Content-loading failures pass
 * stayOnPage false, while submit failures pass true.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.SubmitResponse
import com.valsaro.coredata.inspectororange.model.ActivationStatus
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.PhoneReviewContent
import com.valsaro.coredata.inspectororange.model.SimInfo
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.extensions.toUpperCaseString
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ActivationSummaryViewModel(
    internal val repository: SimSwapRepository
) : InspectorOrangeBaseViewModel() {

    @JvmField
    val stateData = MutableLiveData<State>()
    val state: LiveData<State> = stateData

    @JvmField
    val eventData = MutableLiveData<Event>()
    val event: LiveData<Event> = eventData

    @JvmField
    val contentData = MutableLiveData<PhoneReviewContent>()
    val content: LiveData<PhoneReviewContent> = contentData


    fun getContent(simType: SimType?, deviceType: DeviceType?) {
        if (simType == null || deviceType == null) {
            handleException(
                IllegalArgumentException("Get content Phone - Something is missing: simType-$simType deviceType-$deviceType"),
                stayOnPage = false
            )
            return
        }

        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            repository.getContent()
                .onStart {
                    // Runs before the first result arrives, so the UI can hide content while the
                    // request is in progress.
                    eventData.value = Event.Loading(hideContent = true)
                }.catch { e ->
                    handleException(e, stayOnPage = false)
                }.collect { result ->
                    when (result) {
                        is RepositoryResult.Error -> {
                            handleError(result, stayOnPage = false)
                        }
                        is RepositoryResult.Success -> {
                            showContent(result, simType)
                        }
                    }
                }
        }
    }

    fun isWiFiConnected(): Boolean = Network.isConnectedWifi(KoinStatic.appContext)

    /**
     * The data is cast without a check, so any payload other than SimSwapContentResponse throws
     * ClassCastException. Only SimType.ESIM selects phoneReviewESim; a null or any other SIM type
     * gets phoneReviewSim.
     */
    fun showContent(result: RepositoryResult.Success<*>, simType: SimType?) {
        val swapSimContentResponse = result.data as SimSwapContentResponse
        val content = if (simType == SimType.ESIM) {
            swapSimContentResponse.phoneReviewESim.run {
                PhoneReviewContent(
                    header = header,
                    lineDescription = lineDescription,
                    customerNameLabel = customerNameLabel,
                    deviceLabel = deviceLabel,
                    currentDeviceLabel = currentDeviceLabel,
                    newDeviceLabel = newDeviceLabel,
                    sections = sections,
                    primaryButton = primaryButton,
                    secondaryButton = secondaryButton
                )
            }
        } else {
            swapSimContentResponse.phoneReviewSim.run {
                PhoneReviewContent(
                    header = header,
                    lineDescription = lineDescription,
                    customerNameLabel = customerNameLabel,
                    deviceLabel = deviceLabel,
                    currentDeviceLabel = currentDeviceLabel,
                    newDeviceLabel = newDeviceLabel,
                    sections = sections,
                    primaryButton = primaryButton,
                    secondaryButton = secondaryButton
                )
            }
        }
        // setValue notifies observers at once, so state observers hear Ready before content
        // observers receive the text.
        stateData.value = State.Ready
        contentData.value = content
    }

    fun onSubmitError(result: RepositoryResult.Error<SimSwapErrorResponse>) {
        // A parsed error body becomes a SubmitError event the page can show; without one, the
        // generic handler runs and the user stays on the page.
        if (result.errorBody != null) {
            eventData.value = Event.SubmitError(result.errorBody as SimSwapErrorResponse)
        } else {
            handleError(result, stayOnPage = true)
        }
    }

    fun handleSubmitResponse(result: RepositoryResult.Success<*>) {
        // Only a status that reads SUCCESS after conversion gives ActivationStatus.SUCCESS; any
        // other value, including an unexpected one, gives PENDING.
        val status = (result.data as SubmitResponse).status.toUpperCaseString()
        eventData.value = if (status == "SUCCESS") {
            Event.SubmitResponse(ActivationStatus.SUCCESS)
        } else {
            Event.SubmitResponse(ActivationStatus.PENDING)
        }
    }

    fun reportScreenRender(eSim: Boolean) {
        if (eSim) {
            inspectorOrangeAnalytics.reportESIMActivationSummaryScreen()
        } else {
            inspectorOrangeAnalytics.reportPhysicalSIMActivationSummaryScreen()
        }
    }

    fun swapSimSubmit(simInfo: SimInfo?, msisdn: String?) {
        if (simInfo == null || msisdn == null) {
            handleException(
                IllegalArgumentException("SwapSim Phone - Something is missing: simInfo-$simInfo msisdn-$msisdn"),
                stayOnPage = true
            )
            return
        }
        // The submit work is a separate closure object that gets the number, the SIM info and this
        // view model.
        viewModelScope.launch(block = ActivationSummaryViewModelSwapSimSubmitClosure(msisdn, simInfo, this))
    }

    /**
     * Ready is the only state, so state only ever signals that content has been set.
     */
    sealed class State {
        object Ready : State()
    }

    /**
     * Loading, submit results and submit errors all share the single event LiveData.
     */
    sealed class Event : UIEvent() {
        data class SubmitResponse(val activationStatus: ActivationStatus) : Event()
        data class Loading(val hideContent: Boolean) : Event()
        data class SubmitError(val result: SimSwapErrorResponse) : Event()
    }
}
