package com.valsaro.feature.commerce.presentationmodule.vip

import com.valsaro.core.common.error.model.ApplicationGlobalError

/**
 * UI state for the VIP reservation confirmation page.
 *
 * @property isLoading true when loading state should be presented.
 * @property error The error state to present, or null if no error should be presented.
 */
data class VIPReservationConfirmationUiState(
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null
)
