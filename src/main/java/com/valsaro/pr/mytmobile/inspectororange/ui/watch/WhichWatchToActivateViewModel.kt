/*
 * Holds the watch-activation screen's state and one-off events, loading content when created and
 * submitting a SIM swap on request. Both repository calls launch in viewModelScope, set Loading
 * when their flow starts, and pass thrown exceptions to the base class handler. Emitted results go
 * to a collector that is given this view model.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.coredata.inspectororange.dto.SimSwapSubmitRequest
import com.valsaro.coredata.inspectororange.model.WhichWatchToActivateContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class WhichWatchToActivateViewModel(
    private val repository: SimSwapRepository,
) : InspectorOrangeBaseViewModel() {

    /**
     * Starts as Loading, so observers see loading before the first emission. It is public so that
     * StateCollector can write to it.
     */
    val mutableState = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = mutableState

    fun getData() {
        viewModelScope.launch {
            repository.getContent()
                .onStart { mutableState.value = State.Loading }
                .catch { handleException(it, false) }
                .collect(StateCollector(this@WhichWatchToActivateViewModel))
        }
    }

    /**
     * A null msisdn never reaches the repository. It is reported through handleException with the
     * same second argument as a failed submit.
     */
    fun swapSimSubmit(msisdn: String?) {
        if (msisdn != null) {
            viewModelScope.launch {
                val request = SimSwapSubmitRequest(msisdn, null)
                repository.simSwapSubmit(request)
                    .onStart { mutableState.value = State.Loading }
                    .catch { handleException(it, true) }
                    .collect(SwapResultCollector(this@WhichWatchToActivateViewModel))
            }
        } else {
            handleException(IllegalArgumentException("SwapSim - msisdn is missing: msisdn-$msisdn"), true)
        }
    }

    val mutableEvent = MutableLiveData<Event>()
    val event: LiveData<Event> = mutableEvent

    abstract class State {
        object Loading : State()
        data class Ready(val content: WhichWatchToActivateContent) : State()
    }

    abstract class Event : UIEvent() {
        data class Swapped(val result: Boolean) : Event()
    }

    /**
     * Kotlin runs initialisers in declaration order, so both LiveData fields above already exist
     * when loading starts here.
     */
    init {
        getData()
    }
}
