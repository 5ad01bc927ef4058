/*
 * Holds the commerce start screen's state, which starts out loading, not yet startable and
 * error-free.
 */
package com.valsaro.feature.commerce.presentationmodule

import androidx.compose.runtime.Immutable
import com.valsaro.core.common.error.model.ApplicationGlobalError

@Immutable
data class CommerceFeatureStartUiState(
    val isLoading: Boolean = true,
    val canStart: Boolean = false,
    val error: ApplicationGlobalError? = null,
)
