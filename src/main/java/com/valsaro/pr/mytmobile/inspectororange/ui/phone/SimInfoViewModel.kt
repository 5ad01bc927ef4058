/*
 * Loads insert-SIM instructions from the repository and publishes them as LiveData state for the
 * screen, choosing the content variant by the battery type given at construction. Loading starts
 * in init, so the state moves from Loading to Ready without any call from the UI. Error results
 * and exceptions go to base-class handlers rather than to this state. Screen-render analytics are
 * reported separately, with the event picked by a flag the caller passes.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.coredata.inspectororange.model.BatteryType
import com.valsaro.coredata.inspectororange.model.BatteryType.FIXED
import com.valsaro.coredata.inspectororange.model.BatteryType.REMOVABLE
import com.valsaro.coredata.inspectororange.model.InfoInsertSIMContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.OrderedListItemVM

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SimInfoViewModel(
        private val repository : SimSwapRepository,
        private val batteryType: BatteryType)
    : InspectorOrangeBaseViewModel() {

    sealed class State {
        object Loading : State()
        data class Ready(val header: String, val infoItems: List<ListAdapterItem>) : State()
    }

    /**
     * Starts as Loading so observers see a loading state before the first emission arrives.
     */
    private val stateData: MutableLiveData<State> = MutableLiveData(State.Loading)
    val state: LiveData<State> = stateData

    init {
        getContent()
    }

    fun getContent() {
        viewModelScope.launch {
            // onStart resets the state to Loading on every collection, so a repeat call shows
            // loading again; catch handles exceptions thrown upstream, passing false to the base
            // handler.
            repository.getContent()
                    .onStart { stateData.value = State.Loading }
                    .catch { handleException(it,false) }
                    .collect {
                        when (it) {
                            is RepositoryResult.Error -> handleError(it,false)
                            is RepositoryResult.Success -> {
                                // Content depends on whether the device battery can be removed
                                val info: InfoInsertSIMContent = when (batteryType) {
                                    REMOVABLE -> it.data.infoRemovableBatteryType
                                    FIXED -> it.data.infoFixedBatteryType
                                }
                                val header = info.header
                                val items = info.items
                                val list = OrderedListItemVM.convertToListAdapterItems(items)
                                stateData.value = State.Ready(header, list)
                            }
                        }
                    }
        }
    }

    /**
     * The flag does not read the batteryType property, so the caller must pass the value that
     * matches the content being shown.
     */
    fun reportScreenRender(fixedBattery: Boolean) {
        if (fixedBattery) {
            inspectorOrangeAnalytics.reportInsertSIMFixedBatteryScreen()
        } else {
            inspectorOrangeAnalytics.reportInsertSIMRemovableBatteryScreen()

        }
    }
}
