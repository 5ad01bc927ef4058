/*
 * Loads screen content from the repository and exposes it as LiveData state. Construction starts
 * the first load; each load resets the state to Loading when the flow starts and sends exceptions
 * to the base class handler. Every emitted result goes to ResultStateCollector, which writes the
 * Ready state back through mutableState.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.model.FindIMEIDeviceSettings
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class FindIMEINumberViewModel(
    private val repository: SimSwapRepository
) : InspectorOrangeBaseViewModel() {

    /**
     * Internal so ResultStateCollector can write it; starts as Loading so observers get a value
     * before any emission.
     */
    internal val mutableState = MutableLiveData<State>(State.Loading)

    val state: LiveData<State> = mutableState

    init {
        getData()
    }

    /**
     * Each call launches a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared.
     */
    fun getData() {
        viewModelScope.launch {
            repository.getContent()
                .onStart { mutableState.value = State.Loading }
                .catch { handleException(it, false) }
                .collect(ResultStateCollector(this@FindIMEINumberViewModel))
        }
    }

    sealed class State {
        object Loading : State()

        data class Ready(
            val content: FindIMEIDeviceSettings?,
            val sections: List<ListAdapterItem>
        ) : State()
    }

}
