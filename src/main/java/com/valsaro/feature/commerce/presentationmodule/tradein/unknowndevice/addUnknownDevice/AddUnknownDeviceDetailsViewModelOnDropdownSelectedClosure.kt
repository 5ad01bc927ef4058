/*
 * Turns one dropdown choice in the trade-in device form into the options for the next dropdown,
 * along the chain make, model, storage, color, carrier. Each branch reads the earlier choices from
 * the view model's current UI state and collects the matching use-case flow. On success it writes
 * the new option list and the choice into the shared mutable state flow, then turns loading off.
 * Errors go to the view model's handleError with an action that repeats the selection, and other
 * result types are ignored.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Coroutine started by [AddUnknownDeviceDetailsViewModel.onDropdownSelected]: loads the options for the
 * next dropdown, stores the selection and clears the selections that depend on it.
 */
internal class AddUnknownDeviceDetailsViewModelOnDropdownSelectedClosure(
    private val event: DropdownEvent,
    private val model: AddUnknownDeviceDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is not used, and each branch suspends until its flow completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (event) {
            is DropdownEvent.MakeSelected -> {
                // A make needs no earlier choice, so it goes straight to the models use case; its
                // error path passes a separate closure object instead of a lambda.
                model.tradeInDeviceModelsUseCase(event.make).collect { result ->
                    when (result) {
                        is DataResult.Success -> {
                            // A new make invalidates every level below it, so model, memory, color
                            // and carrier all go back to null.
                            model.mutableUiStateFlow.update { it.copy(listOfModel = result.data, selectedMake = event.make, selectedModel = null, selectedMemory = null, selectedColor = null, selectedCarrier = null) }
                            model.setLoading(false)
                        }

                        is DataResult.Error -> model.handleError(
                            result,
                            AddUnknownDeviceDetailsViewModelOnDropdownSelectedClosure1x1x1(model, event)
                        )

                        else -> {}
                    }
                }
            }

            is DropdownEvent.ModelSelected -> {
                // Without a stored make the branch returns at once, leaving the state and the
                // loading flag as they are.
                val selectedMake = model.uiState.value.selectedMake ?: return
                // Only the first element of the model pair goes to the use case; the whole pair is
                // kept as selectedModel.
                model.tradeInDeviceStoragesUseCase(selectedMake, event.model.first).collect { result ->
                    when (result) {
                        is DataResult.Success -> {
                            model.mutableUiStateFlow.update { it.copy(listOfStorage = result.data, selectedModel = event.model, selectedMemory = null, selectedColor = null, selectedCarrier = null) }
                            model.setLoading(false)
                        }

                        is DataResult.Error -> model.handleError(result) {
                            // Dispatches the same model again through onDropdownSelected, so a
                            // retry reruns this branch against the state as it is then.
                            model.onDropdownSelected(DropdownEvent.ModelSelected(event.model))
                        }

                        else -> {}
                    }
                }
            }

            is DropdownEvent.StorageSelected -> {
                val selectedMake = model.uiState.value.selectedMake ?: return
                val selectedModel = model.uiState.value.selectedModel ?: return
                model.tradeInDeviceColorsUseCase(selectedMake, selectedModel.first, event.storage).collect { result ->
                    when (result) {
                        is DataResult.Success -> {
                            // Each level clears only the levels after it: picking a storage keeps
                            // make and model but nulls color and carrier.
                            model.mutableUiStateFlow.update { it.copy(listOfColor = result.data, selectedMemory = event.storage, selectedColor = null, selectedCarrier = null) }
                            model.setLoading(false)
                        }

                        is DataResult.Error -> model.handleError(result) {
                            model.onDropdownSelected(DropdownEvent.StorageSelected(event.storage))
                        }

                        else -> {}
                    }
                }
            }

            is DropdownEvent.ColorSelected -> {
                val selectedMake = model.uiState.value.selectedMake ?: return
                val selectedModel = model.uiState.value.selectedModel ?: return
                // All three earlier choices must be present; if one is missing, the branch ends
                // without a request.
                val selectedMemory = model.uiState.value.selectedMemory ?: return
                model.tradeInDeviceCarriersUseCase(selectedMake, selectedModel.first, selectedMemory, event.color)
                    .collect { result ->
                        when (result) {
                            is DataResult.Success -> {
                                model.mutableUiStateFlow.update { it.copy(listOfCarrier = result.data, selectedColor = event.color, selectedCarrier = null) }
                                model.setLoading(false)
                            }

                            is DataResult.Error -> model.handleError(result) {
                                model.onDropdownSelected(DropdownEvent.ColorSelected(event.color))
                            }

                            else -> {}
                        }
                    }
            }

            is DropdownEvent.CarrierSelected -> {
                // Carrier is the last level, so it is stored directly, with no request, no option
                // list and no change to loading.
                model.mutableUiStateFlow.update { it.copy(selectedCarrier = event.carrier) }
            }
        }
    }
}
