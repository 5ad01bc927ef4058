/*
 * Loads the trade-in balance sheet content when the view model is created and exposes it as a
 * read-only state flow. Each result from the use case goes to handleResult. Success stores the
 * content. An error goes to the global error handler with a retry action that restarts the load.
 * resetErrorInfo clears a shown error.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import com.valsaro.core.common.error.model.ApiError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.WhatIsTradeInBalanceSheetContent
import com.valsaro.feature.commerce.domainmodule.aem.usecase.OutstandingBottomSheetAemContentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WhatIsTradeInBalanceBottomSheetViewModel(
    private val outstandingBottomSheetAemContentUseCase: OutstandingBottomSheetAemContentUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so the field not being changed keeps its value.
     */
    private val mutableUiState: MutableStateFlow<WhatIsTradeInBalanceUiState> =
        MutableStateFlow(WhatIsTradeInBalanceUiState())

    val uiState: StateFlow<WhatIsTradeInBalanceUiState> = mutableUiState.asStateFlow()

    /**
     * Loading starts in init, so it runs once per instance without the screen asking.
     */
    init {
        getOutstandingBottomSheetContent()
    }

    private fun getOutstandingBottomSheetContent() {
        viewModelScope.launch {
            // Every emission of the flow is handled, not only the first, so later results
            // overwrite earlier content.
            outstandingBottomSheetAemContentUseCase().collect {
                handleResult(it)
            }
        }
    }

    private suspend fun handleResult(result: DataResult<WhatIsTradeInBalanceSheetContent, ApiError>) {
        when (result) {
            is DataResult.Error -> {
                // Retrying re-requests the content
                updateStateWithError(result) {
                    getOutstandingBottomSheetContent()
                }
            }

            is DataResult.Success -> {
                // Success does not clear an earlier error; only resetErrorInfo does.
                mutableUiState.update {
                    it.copy(
                        outstandingBottomSheetContent = result.data,
                    )
                }
            }
        }
    }

    private suspend fun updateStateWithError(
        error: DataResult.Error<*>,
        userAction: () -> Unit,
    ) {
        // The trailing lambda receives an ApplicationGlobalError, which is stored in the state for
        // the screen to show.
        globalErrorHandler.onError(error = error, userAction = userAction) { applicationGlobalError ->
            mutableUiState.update {
                it.copy(
                    error = applicationGlobalError,
                )
            }
        }
    }

    /**
     * Replaces every "%@" in the text. For example, "Item %@ of %@" with "A" gives "Item A of A".
     */
    fun replaceDisplayName(originalString: String, stringToReplace: String): String {
        return originalString.replace("%@" ,stringToReplace)
    }
    fun resetErrorInfo() {
        mutableUiState.update {
            it.copy(
                error = null,
            )
        }
    }


}
