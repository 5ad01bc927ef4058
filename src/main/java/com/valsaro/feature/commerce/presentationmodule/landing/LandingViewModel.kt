/*
 * Loads the landing screen content and keeps it, with loading, error and scroll state, in one
 * state flow that the UI reads. Creating the ViewModel starts the load and sends a page-load
 * analytics event. The success path fills the content and category list. The failure path stores
 * the error and sends an error analytics event. The UI clears the error and records the scroll
 * position through small update methods.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.runtime.Immutable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.CategoryList
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.LandingAemContent
import com.valsaro.feature.commerce.domainmodule.landing.usecase.GetLandingScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.landing.usecase.LandingAnalyticsEventsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LandingViewModel(private val getLandingScreenUseCase: GetLandingScreenAemContentUseCase,
                       private val analyticsEventsUseCase: LandingAnalyticsEventsUseCase,
                       private val globalErrorHandler: GlobalErrorHandler,
) : ViewModel() {
    /**
     * Only this class writes the state, through atomic update calls. The UI sees the read-only
     * view in uiState.
     */
    private val mutableUiState = MutableStateFlow(LandingUIState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Runs once for each ViewModel instance, so the load starts and the page-load event fires
     * once, not on every recomposition.
     */
    init {
        getLandingScreen()
        trackPageLoad()
    }

    @Immutable
    data class LandingUIState(
        val isLoading: Boolean = false,
        val error: ApplicationGlobalError? = null,
        val landingAemContent: LandingAemContent? = null,
        val categoriesList: List<CategoryList> = emptyList(),
        val scrollIndex: Int = 0
    )

    fun getLandingScreen() {
        viewModelScope.launch {
            // Sets the loading flag before collecting. Only the success or error branch clears it
            // again.
            mutableUiState.update { currentState -> currentState.copy(isLoading = true) }
            // Handles every result the flow emits. On success the category list is copied out of
            // the content so the UI can read it directly. On failure the result goes to onError
            // with the global handler, this method as a retry reference and updateStateWithError.
            getLandingScreenUseCase().collect { result ->
                result.onSuccess { landingAemContent ->

                    mutableUiState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            landingAemContent = landingAemContent,
                            categoriesList = landingAemContent.categories.categoryList
                        )
                    }

                }.onError(globalErrorHandler, ::getLandingScreen, ::updateStateWithError)
            }
        }
    }

    fun trackPageLoad() {
        analyticsEventsUseCase.invokePageLoadEvent(
            "Browse",
            "Base Customer Offers"
        )
    }

    /**
     * Clears the loading flag and keeps the other fields. It then reports the error message under
     * the same page names as the page-load event.
     */
    fun updateStateWithError(applicationGlobalError: ApplicationGlobalError) {
        mutableUiState.update {
            it.copy(isLoading = false, error = applicationGlobalError)
        }
        analyticsEventsUseCase.invokeErrorEvent(
            "Browse",
            "Base Customer Offers",
            applicationGlobalError.message
        )
    }

    fun onLoadLandingModalAnalyticsEvent(modalName: String) {
        analyticsEventsUseCase.invokeModalLoadEvent(
            "Browse",
            "Base Customer Offers",
            modalName
        )
    }

    /**
     * Clears only the error, so the content that was already loaded stays visible.
     */
    fun resetErrorInfo() {
        mutableUiState.update { it.copy(error = null) }
    }

    /**
     * Storing the position in the ViewModel keeps it across configuration changes.
     */
    fun updateScrollIndex(scrollIndex: Int) {
        mutableUiState.update { it.copy(scrollIndex = scrollIndex) }
    }
}
