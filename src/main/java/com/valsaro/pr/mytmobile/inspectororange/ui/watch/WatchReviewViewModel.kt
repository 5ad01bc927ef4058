/*
 * Drives the watch review screen: it loads the screen's text and starts the SIM swap, publishing
 * the results through three LiveData streams. Each stream has an internal mutable backing field,
 * so collectors and closures in this package, such as SwapResultCollector, can post to it, while
 * the UI observes only the read-only view. Both public actions check their arguments first and
 * report a missing value through handleException instead of launching work.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.model.SimSwapError
import com.valsaro.coredata.inspectororange.model.ActivationStatus
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.ReviewContent
import com.valsaro.coredata.inspectororange.model.SimInfo
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class WatchReviewViewModel(internal val repository: SimSwapRepository) : InspectorOrangeBaseViewModel() {

    sealed class State {
        object Ready : State()
    }

    sealed class Event : UIEvent() {
        data class SubmitResponse(val activationStatus: ActivationStatus) : Event()
        data class SubmitError(val result: SimSwapError) : Event()
        data class Loading(val hideContent: Boolean) : Event()
    }

    internal val stateData = MutableLiveData<State>()
    val state: LiveData<State>
        get() = stateData

    internal val eventData = MutableLiveData<Event>()
    val event: LiveData<Event>
        get() = eventData

    internal val contentData = MutableLiveData<ReviewContent>()
    val content: LiveData<ReviewContent>
        get() = contentData

    /**
     * If either argument is missing, the call reports an IllegalArgumentException naming both
     * values and loads nothing.
     */
    fun getContent(simType: SimType?, deviceType: DeviceType?) {
        if (simType == null || deviceType == null) {
            handleException(IllegalArgumentException("Get content Watch - Something is missing: simType-$simType deviceType-$deviceType"), false)
            return
        }

        viewModelScope.launch {
            // Loading(true) is posted when collection starts. A thrown exception goes to
            // handleException and an Error result goes to handleError, both with false, while
            // swapSim's failures pass true.
            repository.getContent()
                .onStart { eventData.value = Event.Loading(true) }
                .catch { handleException(it, false) }
                .collect {
                    when (it) {
                        is RepositoryResult.Success -> {
                            val watchContent = it.data.watchReview
                            // State moves to Ready before the content is set, so state observers
                            // fire first; the fifth ReviewContent field is always an empty string
                            // here.
                            stateData.value = State.Ready
                            contentData.value = ReviewContent(
                                watchContent.eyebrowHeader,
                                watchContent.header,
                                watchContent.summaryLabel,
                                watchContent.numberLabel,
                                "",
                                watchContent.primaryButton
                            )
                        }
                        is RepositoryResult.Error -> handleError(it, false)
                    }
                }
        }
    }

    fun isWiFiConnected() = Network.isConnectedWifi(KoinStatic.appContext)

    /**
     * The work is launched on viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun swapSim(simInfo: SimInfo?, msisdn: String?) {
        if (simInfo == null || msisdn == null) {
            handleException(IllegalArgumentException("SwapSim Watch - Something is missing: simInfo-$simInfo msisdn-$msisdn"), true)
            return
        }

        viewModelScope.launch(block = WatchReviewViewModelSwapSimClosure(msisdn, simInfo, this))
    }
}
