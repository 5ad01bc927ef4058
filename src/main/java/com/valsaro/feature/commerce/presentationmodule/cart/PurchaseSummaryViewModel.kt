/*
 * Keeps the purchase summary screen state and reports modal analytics for it. On creation the view
 * model starts collecting the content use case into a StateFlow. Successes store the content;
 * errors go to the global error handler, whose callback writes the error into state and whose
 * retry action starts loading again. The UI observes uiState and calls resetErrorInfo once the
 * error is handled.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetPurchaseSummaryAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PurchaseSummaryViewModel(
    private val getPurchaseSummaryAemContentUseCase: GetPurchaseSummaryAemContentUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(PurchaseSummaryUiState())
    val uiState: StateFlow<PurchaseSummaryUiState> = mutableUiState.asStateFlow()

    /**
     * Set by the caller before analytics events; true reports the "AAL Intent" page flow, false
     * the "UPGRADE Intent" flow.
     */
    var isFlowAAL = false
    /**
     * Only the exact value "Active Cart" selects cart analytics labels; the default empty string
     * counts as checkout.
     */
    var isOpenFrom = ""

    init {
        loadPurchaseSummaryAemContent()
    }

    private fun loadPurchaseSummaryAemContent() {
        viewModelScope.launch {
            // A success does not clear an earlier error, so the error stays in state until
            // resetErrorInfo runs.
            getPurchaseSummaryAemContentUseCase().collect { result ->
                when (result) {
                    is DataResult.Error -> {
                        // Retrying reloads the content
                        updateStateWithError(result) {
                            // Each retry launches a new coroutine in viewModelScope that collects
                            // the use case again.
                            loadPurchaseSummaryAemContent()
                        }
                    }

                    is DataResult.Success -> {
                        mutableUiState.update { currentState ->
                            currentState.copy(
                                purchaseSummaryScreenAemContent = result.data,
                            )
                        }
                    }
                }
            }
        }
    }

    private suspend fun updateStateWithError(
        error: DataResult.Error<*>,
        userAction: () -> Unit
    ) {
        // State is changed only through the handler's callback with the mapped
        // ApplicationGlobalError.
        globalErrorHandler.onError(error, userAction) { applicationGlobalError ->
            mutableUiState.update { currentState ->
                currentState.copy(
                    error = applicationGlobalError,
                )
            }
        }
    }

    fun onPurChaseSummaryPageModalLoadEvent(modalName: String)
    {
        // For example, isOpenFrom "Active Cart" and isFlowAAL true give "Cart", "AAL Intent" and
        // "Active Cart"; any other isFlowAAL and isOpenFrom give "Checkout", "UPGRADE Intent" and
        // "Review Order".
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            subSection = if (isOpenFrom.contentEquals("Active Cart")) "Cart" else "Checkout",
            pageFlow = if (isFlowAAL) "AAL Intent" else "UPGRADE Intent",
            pageName = if (isOpenFrom.contentEquals("Active Cart")) "Active Cart" else "Review Order",
            modalName = modalName
        )
    }

    /**
     * Only the error is cleared; loaded content stays.
     */
    fun resetErrorInfo() {
        mutableUiState.update {
            it.copy(error = null)
        }
    }
}
