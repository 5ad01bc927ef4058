/*
 * Keeps the reservation confirmation UI state in a MutableStateFlow that starts with the defaults
 * of not loading and no error, and exposes it only as a read-only StateFlow.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Since a StateFlow always holds a value, any collector of uiState receives the current state at
 * once.
 */
class VIPReservationConfirmationViewModel : ViewModel() {
    /**
     * The internal, mutable UI state.
     */
    private val mutableUiState: MutableStateFlow<VIPReservationConfirmationUiState> = MutableStateFlow(
        VIPReservationConfirmationUiState()
    )

    /**
     * The public-facing state for the VIPReservationConfirmationRoute.
     */
    val uiState: StateFlow<VIPReservationConfirmationUiState> = mutableUiState.asStateFlow()
}
