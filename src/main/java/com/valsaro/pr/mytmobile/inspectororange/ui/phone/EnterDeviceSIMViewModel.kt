/*
 * Backs the SIM entry screen: it loads the screen content from the repository as soon as it is
 * built, and reserveSIM later sends a reservation. Results reach the view through three pairs of
 * LiveData, each a public mutable holder with a read-only view: state, one-time events and
 * content. Reserve results come back through onReserveSuccess and onReserveError. Failures go to
 * the base class's handleError and handleException.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.ReserveResponse
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.EnterSIMContent
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class EnterDeviceSIMViewModel(internal val repository: SimSwapRepository) :
    InspectorOrangeBaseViewModel() {

    /**
     * Ready is the only state and is set once content has loaded, so observers can tell when
     * loading is over.
     */
    abstract class State {
        object Ready : State()
    }

    val stateLiveDataMutable = MutableLiveData<State>()
    val state: LiveData<State> = stateLiveDataMutable

    /**
     * Loading carries hideContent: true while the first load runs and false during a reserve.
     */
    sealed class Event : UIEvent() {
        data class Reserved(val result: ReserveResponse) : Event()
        object EIDAlreadyInUse : Event()
        data class ReserveError(val simSwapError: SimSwapErrorResponse) : Event()
        data class Loading(val hideContent: Boolean) : Event()
    }

    val eventLiveDataMutable = MutableLiveData<Event>()
    val event: LiveData<Event> = eventLiveDataMutable

    val contentLiveDataMutable = MutableLiveData<EnterSIMContent>()
    val content: LiveData<EnterSIMContent> = contentLiveDataMutable

    init {
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            repository.getContent()
                .onStart { eventLiveDataMutable.value = (Event.Loading(true)) }
                .catch { e -> handleException(e, stayOnPage = false) }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Error -> handleError(result, false)
                        is RepositoryResult.Success -> {
                            stateLiveDataMutable.value = State.Ready
                            contentLiveDataMutable.value = result.data.enterSIM
                        }
                    }
                }
        }
    }

    /**
     * An error body becomes a ReserveError event the view can show. Without one, the error goes to
     * handleError with true, where the load path passes false.
     */
    fun onReserveError(result: RepositoryResult.Error<SimSwapErrorResponse>) {
        if (result.errorBody != null) {
            eventLiveDataMutable.value = (Event.ReserveError(result.errorBody as SimSwapErrorResponse))
        } else {
            handleError(result, true)
        }
    }

    fun onReserveSuccess(result: RepositoryResult.Success<ReserveResponse>) {
        // The reserve succeeds only when simInfo exists and validForUse is exactly true. A null
        // simInfo, or a null or false flag, gives EIDAlreadyInUse.
        if (result.data.simInfo?.validForUse == true) {
            eventLiveDataMutable.value = (Event.Reserved(result.data as ReserveResponse))
        } else {
            eventLiveDataMutable.value = (Event.EIDAlreadyInUse)
        }
    }

    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportEnterSIMNumberScreen()
    }

    /**
     * If msisdn, simType or deviceType is null, no request is made. An IllegalArgumentException
     * naming all three values goes to handleException with stayOnPage true.
     */
    fun reserveSIM(msisdn: String?, sim: String, simType: SimType?, deviceType: DeviceType?) {
        if (msisdn != null && simType != null && deviceType != null) {
            viewModelScope.launch(
                block = EnterDeviceSIMViewModelReserveSIMClosure(msisdn, sim, simType, deviceType, this)
            )
        } else handleException(
            IllegalArgumentException(
                "missing value: MSISDN is $msisdn, SimType is $simType, DeviceType is $deviceType"
            ),
            true
        )
    }
}
