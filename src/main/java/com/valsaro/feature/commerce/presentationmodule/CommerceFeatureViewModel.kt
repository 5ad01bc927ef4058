/*
 * Decides whether the commerce flow may start by first clearing stored shopping data for the
 * session and then requesting a commerce token, publishing the outcome as read-only screen state.
 * The work begins as soon as the view model is built. Any error is passed to the global error
 * handler. Its callback marks the state as failed, and its retry action reruns the whole sequence.
 * The screen calls resetErrorInfo once it has shown the error.
 */
package com.valsaro.feature.commerce.presentationmodule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.ClearShoppingExperienceDataUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CommerceFeatureViewModel(
    private val commerceTokenUseCase: GetCommerceTokenUseCase,
    private val clearExperienceDataUseCase: ClearShoppingExperienceDataUseCase,
    private val sessionId: String,
    private val globalErrorHandler: GlobalErrorHandler,
) : ViewModel() {

    private val mutableState = MutableStateFlow(CommerceFeatureStartUiState())
    val state: StateFlow<CommerceFeatureStartUiState> = mutableState.asStateFlow()

    init {
        loadCommerceFlowAvailability()
    }

    private fun loadCommerceFlowAvailability() {
        viewModelScope.launch {
            // flatMapConcat starts the token request only after the clearing flow emits, handling
            // each emission in order, so only token results reach collect.
            clearExperienceDataUseCase(sessionId)
                .flatMapConcat { commerceTokenUseCase() }
                .collect { result ->
                    when (result) {
                        is DataResult.Error -> updateStateWithError(result) {
                            // Retrying launches a new coroutine that clears the data again before
                            // requesting a new token; the state keeps its current values until a
                            // new result arrives.
                            loadCommerceFlowAvailability()
                        }
                        is DataResult.Success -> {
                            mutableState.update { it.copy(isLoading = false, canStart = true) }
                        }
                    }
                }
        }
    }

    private suspend fun updateStateWithError(
        error: DataResult.Error<*>,
        userAction: () -> Unit,
    ) {
        globalErrorHandler.onError(error, userAction) { applicationError ->
            mutableState.update {
                it.copy(
                    isLoading = false,
                    canStart = false,
                    error = applicationError,
                )
            }
        }
    }

    fun resetErrorInfo() {
        // Only the error is cleared; isLoading and canStart keep their last values.
        mutableState.update { it.copy(error = null) }
    }
}
