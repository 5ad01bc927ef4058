/*
 * Loads estimated-tax content once, when the view model is built, and exposes it as a read-only
 * StateFlow of EstimatedUiState. The use case's flow is collected in viewModelScope. Successful
 * results replace the content field. Errors go to the global error handler along with a retry
 * action that restarts loading and a callback that writes the error into state. Each update uses a
 * compare-and-set loop and copies only its own field, so the two kinds of update do not overwrite
 * each other.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEstimatedTaxContentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EstimatedTaxBottomSheetViewModel(
    private val getEstimatedTaxAemContentUseCase: GetEstimatedTaxContentUseCase,
    private val globalErrorHandler: GlobalErrorHandler
) : ViewModel() {

    private val mutableUiState: MutableStateFlow<EstimatedUiState> = MutableStateFlow(EstimatedUiState())
    val uiState: StateFlow<EstimatedUiState> = mutableUiState.asStateFlow()

    /**
     * Loading starts at construction, so observers of uiState need no trigger call.
     */
    init {
        loadEstimatedTaxContent()
    }


    private fun loadEstimatedTaxContent() {
        viewModelScope.launch {
            getEstimatedTaxAemContentUseCase().collect { result ->
                when (result) {
                    is DataResult.Error -> {
                        // The retry action calls the whole load again, which launches a new
                        // collection of the use case flow.
                        updateStateWithError(result) {
                            loadEstimatedTaxContent()
                        }
                    }

                    is DataResult.Success -> {
                        // If another update changes the state between the read and the set,
                        // compareAndSet fails and the loop retries with the fresh value, keeping
                        // any stored error.
                        while (true) {
                            val value = mutableUiState.value
                            val newValue = value.copy(
                                estimatedTaxContent = result.data
                            )
                            if (mutableUiState.compareAndSet(value, newValue)) break
                        }
                    }
                }
            }
        }
    }


    private suspend fun updateStateWithError(
        result: DataResult.Error<*>,
        userAction: () -> Unit
    ) {
        // The handler receives the failed result, the retry action and a callback that stores the
        // mapped error.
        globalErrorHandler.onError(
            result,
            userAction,
            {
                updateError(it)
            }
        )
    }


    private fun updateError(error: ApplicationGlobalError) {
        while (true) {
            val value = mutableUiState.value
            val newValue = value.copy(error = error)
            // The same retry loop as for content, so a concurrent content update is kept.
            if (mutableUiState.compareAndSet(value, newValue)) break
        }
    }
}
