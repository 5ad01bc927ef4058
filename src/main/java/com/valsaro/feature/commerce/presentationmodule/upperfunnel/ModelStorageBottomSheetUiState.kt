/*
 * Holds what the model storage bottom sheet renders: its content, an error, a loading flag and
 * text options, all optional.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.runtime.Immutable

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.modelStorageBottomSheet.ModelStorageBottomSheetContent
import com.valsaro.feature.commerce.presentationmodule.components.TextOptions

/**
 * isLoading defaults to true, so a fresh state reads as loading until a copy sets content or an
 * error.
 */
@Immutable
data class ModelStorageBottomSheetUiState(
    val modalStorageBottomSheetContent: ModelStorageBottomSheetContent? = null,
    val error: ApplicationGlobalError? = null,
    val isLoading: Boolean = true,
    val textOptions: TextOptions? = null,
)
