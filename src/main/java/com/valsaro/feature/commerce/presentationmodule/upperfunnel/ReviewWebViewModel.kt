/*
 * Reads the family name and UPC code from navigation arguments, puts them into one UI state flow,
 * and then adds review content as the content use case emits it. During construction it also sends
 * a page-load analytics event, but only when the analytics use case reports the review page name
 * "PDP". The content stream is collected in viewModelScope, so collection stops when the ViewModel
 * is cleared. Screens observe only the read-only uiState.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductReviewAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PDPAnalyticsParamsUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.DataException
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.ReviewWebRouteNavArgs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReviewWebViewModel(
    savedStateHandle: SavedStateHandle,
    private val pdpAnalyticsParamsUseCase: PDPAnalyticsParamsUseCase,
    getProductReviewAemContentUseCase: GetProductReviewAemContentUseCase
) : ViewModel() {

    /**
     * Each of these two properties builds its own ReviewWebRouteNavArgs from the same handle.
     */
    val familyName = ReviewWebRouteNavArgs(savedStateHandle).familyName
    val upcCode = ReviewWebRouteNavArgs(savedStateHandle).upcCode
    private val mutableUiState = MutableStateFlow(ReviewWebUiState())
    private val _uiState = mutableUiState.asStateFlow()
    val uiState: StateFlow<ReviewWebUiState> get() = _uiState

    init {
        // The navigation values are set before collection starts, so they are present in state
        // before any review content arrives.
        mutableUiState.update {
            it.copy(familyName = familyName, upcCode = upcCode)
        }

        val reviewPageName = pdpAnalyticsParamsUseCase.reviewPageName
        if (reviewPageName == "PDP") {
            reviewPageTagging()
        }

        viewModelScope.launch {
            try {
                getProductReviewAemContentUseCase().collect {
                    // An Error result ends the collection: the throw leaves collect, the catch
                    // below ends the coroutine, and no later emissions are read.
                    if (it is DataResult.Error) {
                        throw DataException(it)
                    }
                    if (it is DataResult.Success) {
                        mutableUiState.update { productUiState ->
                            productUiState.copy(pdpReviewContent = it.data)
                        }
                    }
                }
            } catch (e: DataException) {
                // The state keeps the latest successful content.
            }
        }
    }

    private fun reviewPageTagging() {
        pdpAnalyticsParamsUseCase.invokePDPModelPageLoadEvent(
            "Cell Phone Detail",
            "UPGRADE Intent",
            pdpAnalyticsParamsUseCase.pageNameForAnalytic,
            "Reviews"
        )

    }
}
