/*
 * Holds the screen's loading flag and optional error; the defaults give an idle, error-free
 * screen.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import com.valsaro.core.common.error.model.ApplicationGlobalError

data class VIPPDPUiState(
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null,
)
