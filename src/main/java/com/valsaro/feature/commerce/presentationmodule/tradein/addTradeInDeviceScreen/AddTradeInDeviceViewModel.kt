/*
 * Keeps the screen state in a StateFlow and changes it on IMEI input. Typing calls
 * updateImeiNumber, which stores a truncated, unvalidated value. validateImeiNumber then wraps
 * that value with validation and the strings' error message. Each change copies the prior state,
 * so the strings stay fixed.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AddTradeInDeviceStrings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddTradeInDeviceViewModel constructor(val addTradeInDeviceStrings: AddTradeInDeviceStrings) :
    ViewModel() {
    private val uiStateFlow = MutableStateFlow(
        AddTradeInDeviceUiState(
            addTradeInDeviceStrings = addTradeInDeviceStrings
        )
    )
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Assigns a whole new state rather than copying, so any IMEI state present when this runs is
     * replaced by an empty one.
     */
    init {
        viewModelScope.launch {
            uiStateFlow.value = AddTradeInDeviceUiState(
                addTradeInDeviceStrings = addTradeInDeviceStrings,
                imeiNumber = ImeiUiState.withoutValidation(oldValue = "", newValue = "")
            )
        }
    }

    /**
     * A 16-character paste keeps its first 15 characters; shorter input is kept whole.
     */
    fun updateImeiNumber(imeiNumber: String) =
        uiStateFlow.update { uiState ->
            uiState.copy(
                imeiNumber = ImeiUiState.withoutValidation(
                    oldValue = uiState.imeiNumber.value,
                    newValue = imeiNumber.take(IMEI_NUMBER_LENGTH)
                )
            )
        }

    /**
     * Current value goes in as both old and new, so only validation changes.
     */
    fun validateImeiNumber() =
        uiStateFlow.update { uiState ->
            uiState.copy(
                imeiNumber = ImeiUiState.withValidation(
                    oldValue = uiState.imeiNumber.value,
                    newValue = uiState.imeiNumber.value,
                    error = uiState.addTradeInDeviceStrings.imeiTextFieldErrorMessage
                )
            )
        }
}
