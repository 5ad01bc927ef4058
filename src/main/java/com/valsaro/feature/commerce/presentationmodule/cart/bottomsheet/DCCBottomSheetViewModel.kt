/*
 * Loads device connection charge content as soon as the view model is created and exposes it, with
 * any error, through a read-only state flow. Each fetch collects the use case's flow and applies
 * every emitted result. A success stores the content, an error goes to the global handler with a
 * retry that fetches again, and any other result changes nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import com.valsaro.core.common.error.model.ApiError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.DeviceConnectionCharge
import com.valsaro.feature.commerce.domainmodule.aem.usecase.DeviceConnectionChargeAemContentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DCCBottomSheetViewModel(
    private val getDeviceConnectionChargeAemContentUseCase: DeviceConnectionChargeAemContentUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
) : ViewModel() {

    /**
     * Every write goes through update, which copies the current state, so setting the content
     * leaves the error untouched and the reverse.
     */
    private val _uiState = MutableStateFlow(DCCUiState())
    val uiState: StateFlow<DCCUiState> = _uiState.asStateFlow()

    init {
        getDCCAemContent()
    }

    fun getDCCAemContent() {
        viewModelScope.launch {
            getDeviceConnectionChargeAemContentUseCase().collect { result ->
                handleResult(result)
            }
        }
    }

    private suspend fun handleResult(result: DataResult<DeviceConnectionCharge, ApiError>) {
        when (result) {
            is DataResult.Error -> updateStateWithError(result) { getDCCAemContent() }
            is DataResult.Success -> _uiState.update { it.copy(dccBottomSheetAemContent = result.data) }
            else -> Unit
        }
    }

    private suspend fun updateStateWithError(error: DataResult.Error<*>, userAction: () -> Unit) {
        globalErrorHandler.onError(error, userAction = userAction) { errorInfo ->
            _uiState.update { it.copy(error = errorInfo) }
        }
    }

    /**
     * Clears only the error and leaves any loaded content in state.
     */
    fun resetErrorInfo() {
        _uiState.update { it.copy(error = null) }
    }
}
