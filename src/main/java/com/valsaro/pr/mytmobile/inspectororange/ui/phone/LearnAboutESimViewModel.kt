/*
 * Holds the eSIM info screen's state. Construction starts a load, and ContentCollector consumes
 * the repository's content flow and writes the outcome into stateData. Exceptions thrown by the
 * flow go to the base handler, and the screen observes the read-only state.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.coredata.inspectororange.model.InfoLearnAboutESIMContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class LearnAboutESimViewModel(
    private val repository: SimSwapRepository
) : InspectorOrangeBaseViewModel() {

    /**
     * This is public and mutable because ContentCollector, a separate class, writes it.
     */
    val stateData = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = stateData

    init {
        getData()
    }

    fun getData() {
        // Reset to Loading first so a retry shows progress again before the new result arrives.
        stateData.value = State.Loading
        viewModelScope.launch {
            repository.getContent()
                .catch { exception -> handleException(exception, false) }
                .collect(ContentCollector(this@LearnAboutESimViewModel))
        }
    }

    sealed class State {
        object Loading : State()
        data class Ready(
            val content: InfoLearnAboutESIMContent,
            val sectionItems: List<ListAdapterItem>
        ) : State()
    }

    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportAboutESimScreen()
    }
}
