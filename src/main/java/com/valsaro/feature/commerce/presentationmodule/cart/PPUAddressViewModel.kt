/*
 * Fetches the profile's shipping address and exposes the fetch's progress and result as read-only
 * UI state. Navigation arguments are read once from the saved state when the view model is built.
 * Construction applies the screen strings and then starts the fetch. Each fetch moves the display
 * state to Loading, and then to Finished with the address or to a full-screen error whose retry
 * action repeats the fetch.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.PPUAddressStrings
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.PPUAddressNavArgs
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ErrorState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PPUAddressViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getProfileAddressByTypeUseCase: GetProfileAddressByTypeUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    val ppuAddressStrings: PPUAddressStrings
) : ViewModel() {

    /**
     * Only this class writes the state; the screen observes it through uiState.
     */
    private val uiStateFlow = MutableStateFlow(PPUAddressUiState())
    val uiState: StateFlow<PPUAddressUiState> = uiStateFlow.asStateFlow()
    /**
     * Each argument builds its own PPUAddressNavArgs from the same handle, so all five values are
     * fixed for the view model's lifetime.
     */
    val lineId: String = PPUAddressNavArgs(savedStateHandle).lineId
    val cartId: String = PPUAddressNavArgs(savedStateHandle).cartId
    val extCartId: String = PPUAddressNavArgs(savedStateHandle).extCartId
    val transactionCode: TransactionCode = PPUAddressNavArgs(savedStateHandle).transactionCode
    val placeOrderUiDisplayData: PlaceOrderUiDisplayData = PPUAddressNavArgs(savedStateHandle).placeOrderData

    init {
        viewModelScope.launch {
            // Replaces the whole state with a fresh one that carries only the strings, leaving
            // every other field at its default.
            uiStateFlow.value = PPUAddressUiState(ppuAddressStrings = ppuAddressStrings)
        }
        getPPUAddress()
    }

    fun getPPUAddress() {
        viewModelScope.launch {
            // Loading is set before collecting, so the screen shows progress while the use case is
            // still working.
            uiStateFlow.update { it.copy(displayState = DisplayState.Loading) }
            getProfileAddressByTypeUseCase(AddressType.SHIPPING).collect { result ->
                when (result) {
                    is DataResult.Error -> {
                        // Hands getPPUAddress to the global handler as the retry action; this
                        // fetch's display state is still set to the full-screen error below.
                        updateStateWithError(result) { getPPUAddress() }
                        Log.d("aal","get Address error response: $result")
                        uiStateFlow.update {
                            it.copy(
                                displayState = DisplayState.FullScreenError(
                                    ErrorState(
                                        "Error",
                                        "Something went Wrong!"
                                        , "Please try again"
                                    )
                                )
                            )
                        }
                    }

                    is DataResult.Success -> {
                        Log.d("aal","get Address success response: ${result.data}")
                        uiStateFlow.update {
                            // Builds a new state instead of copying, so any field not passed here,
                            // such as ppuAddressStrings or error, returns to its default.
                            PPUAddressUiState(
                                displayState = DisplayState.Finished,
                                isGetAddressSuccess = true,
                                address = result.data
                            )
                        }
                    }
                }
            }
        }
    }


    private suspend fun updateStateWithError(
        error: DataResult.Error<*>,
        userAction: () -> Unit
    ) {
        // The block lets the handler put its application-wide error into this screen's state.
        globalErrorHandler.onError(
            error = error,
            userAction = userAction,
            block = { applicationGlobalError ->
                uiStateFlow.update { it.copy(error = applicationGlobalError) }
            }
        )
    }

    fun reloadUiState() {
        // Loading is set at once; getPPUAddress then launches its own coroutine and sets Loading
        // again.
        uiStateFlow.update { it.copy(displayState = DisplayState.Loading) }
        viewModelScope.launch {
            getPPUAddress()
        }
    }

    fun resetErrorInfo() {
        // Clears the global error once the screen has handled it, so it is not shown a second
        // time.
        uiStateFlow.update { it.copy(error = null) }
    }
}
