/*
 * An immutable snapshot of the VIP details screen state; the defaults mean not loading and no
 * error.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.runtime.internal.StabilityInferred

import com.valsaro.core.common.error.model.ApplicationGlobalError

@StabilityInferred(parameters = 0)
data class VIPStatusDetailsUiState(
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null,
)
