/*
 * Loads the IMEI help content for the settings bottom sheet and exposes it as a single state flow.
 * Loading starts from init, so the first state the screen sees is the default loading state. A
 * success result stores the section and clears the loading flag. An error result goes to the
 * global error handler, together with a callback that stores the error and a retry that reruns the
 * load. The screen clears the stored error through resetErrorInfo.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.usecase.FindInSettingBottomSheetAemContentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FindInSettingBottomSheetViewModel(
    private val findInSettingBottomSheetAemContentUseCase: FindInSettingBottomSheetAemContentUseCase,
    private val globalErrorHandler: GlobalErrorHandler
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(FindInSettingBottomSheetUiState())
    val uiState: StateFlow<FindInSettingBottomSheetUiState> = mutableUiState.asStateFlow()

    init {
        loadAemContent()
    }

    fun loadAemContent() {
        // Each call launches a new collector in viewModelScope, which is cancelled when the
        // ViewModel is cleared, so a retry adds a collector alongside any that is still running.
        viewModelScope.launch {
            findInSettingBottomSheetAemContentUseCase().collect { result ->
                when (result) {
                    is DataResult.Success -> {
                        // update applies the copy atomically, so fields set elsewhere, such as
                        // error, keep their current values.
                        mutableUiState.update { currentState ->
                            currentState.copy(
                                findYourImeiNumberSection = result.data.findYourImeiNumberSection,
                                isLoading = false
                            )
                        }
                    }

                    // Retrying from the error UI reloads the content
                    is DataResult.Error -> {
                        updateStateWithError(result) { loadAemContent() }
                    }
                }
            }
        }
    }

    /**
     * Suspends while the handler runs. Its last lambda receives the error value to show and stores
     * it, leaving the section and the loading flag unchanged.
     */
    private suspend fun updateStateWithError(error: DataResult.Error<*>, userAction: () -> Unit) {
        globalErrorHandler.onError(error, userAction, {
            mutableUiState.update { currentState ->
                currentState.copy(
                    error = it,
                )
            }
        })
    }

    /**
     * Clears only the error field; the section and the loading flag stay as they are.
     */
    fun resetErrorInfo() {
        mutableUiState.update {
            it.copy(error = null)
        }
    }
}
