package com.valsaro.feature.commerce.presentationmodule.vip

import com.valsaro.core.common.error.model.ApplicationGlobalError

/**
 * UI state for the VIP PLP screen.
 *
 * @property isLoading true when loading state should be presented.
 * @property error The error state to present, or null if no error should be presented.
 */
data class VIPPLPUiState(
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null
)
