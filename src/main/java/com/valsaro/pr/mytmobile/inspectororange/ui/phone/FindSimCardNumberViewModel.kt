/*
 * Loads the SIM card number help content as soon as the ViewModel is created and exposes it as a
 * state that observers can only read. Collection of the repository flow first sets the state to
 * Loading, passes failures to the base class's handleException, and hands emissions to
 * ResultCollector.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.model.FindSIMNumberContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * ViewModel for handling "How Do I Find My SIM Card Number?" screen.
 */
class FindSimCardNumberViewModel(
        private val repository: SimSwapRepository
) : InspectorOrangeBaseViewModel() {

    val state: LiveData<State>
        get() = stateLiveData

    /**
     * Starts as Loading so observers see a value before anything is emitted; being internal, code
     * in the same module can also set it.
     */
    internal val mutableState = MutableLiveData<State>(State.Loading)

    private val stateLiveData: LiveData<State> = mutableState

    /**
     * Property initializers run in textual order, so this block must stay below mutableState, or
     * getData would run before mutableState exists.
     */
    init {
        getData()
    }

    sealed class State {
        object Loading : State()

        data class Ready(
                val content: FindSIMNumberContent,
                val sections: List<ListAdapterItem>
        ) : State()
    }

    /**
     * Report "How Do I Find My SIM Card Number" screen render event
     */
    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportHowDoIFindMySIMCardNumberScreen()
    }

    /**
     * Each call launches a new collection whose onStart puts the state back to Loading.
     */
    fun getData() {
        viewModelScope.launch {
            repository.getContent()
                    .onStart {
                        mutableState.value = State.Loading
                    }
                    .catch { exception ->
                        handleException(exception, false)
                    }
                    .collect(ResultCollector(this@FindSimCardNumberViewModel))
        }
    }
}
