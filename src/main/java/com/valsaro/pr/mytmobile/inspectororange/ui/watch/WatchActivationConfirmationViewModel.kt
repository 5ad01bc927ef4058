/*
 * Loads SIM swap content from the repository and turns its activation-success section into an
 * ActivationConfirmation for either a physical SIM or an eSIM, published through LiveData.
 * getContent checks the SIM type, then collects the repository flow in viewModelScope. It sets
 * Loading when collection starts, sends thrown exceptions and error results to the base-class
 * handlers with stayOnPage false, and publishes Ready on success.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.ActivationConfirmation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class WatchActivationConfirmationViewModel(private val repository: SimSwapRepository) :
    InspectorOrangeBaseViewModel() {

    /**
     * Starts as Loading, so observers see a loading state even before getContent runs.
     */
    private val mutableState: MutableLiveData<State> = MutableLiveData(State.Loading)

    val state: LiveData<State> = mutableState

    fun getContent(simType: SimType?) {
        // A null type is reported through handleException and the method returns before any
        // request is made, so the state keeps its last value.
        simType ?: run {
            handleException(
                IllegalArgumentException("SimType value is null..."),
                stayOnPage = false
            )
            return
        }

        viewModelScope.launch {
            // Each call launches its own collection, and onStart resets the state to Loading for
            // every new call.
            repository.getContent()
                .onStart { mutableState.value = State.Loading }
                .catch { throwable ->
                    handleException(throwable, stayOnPage = false)
                }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Error -> handleError(repositoryError = result, stayOnPage = false)
                        is RepositoryResult.Success -> {
                            val activationSuccess = result.data.activationSuccess
                            mutableState.value = State.Ready(
                                content = when (simType) {
                                    // PSIM takes the physical-SIM header and description, while
                                    // ESIM takes the eSIM ones. Both share the same primaryButton.
                                    SimType.PSIM -> activationSuccess.run {
                                        ActivationConfirmation(
                                            header = physicalSIMHeader,
                                            description = physicalSIMDescription,
                                            primaryButton = primaryButton
                                        )
                                    }
                                    SimType.ESIM -> activationSuccess.run {
                                        ActivationConfirmation(
                                            header = eSIMHeader,
                                            description = eSIMDescription,
                                            primaryButton = primaryButton
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
        }
    }

    /**
     * Only loading and ready are states; failures never reach mutableState and are left to the
     * base-class handlers.
     */
    sealed class State {
        object Loading : State()
        data class Ready(val content: ActivationConfirmation) : State()
    }
}
