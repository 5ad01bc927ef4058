/*
 * Loads the how-trade-in-works content from a use case and exposes it to the screen as a read-only
 * state flow. Creating the view model starts the load. Each emitted result either fills the
 * content, builds two text options and logs a page-load analytics event, or is handed to the
 * global error handler. Option selection and error reset later rewrite that same state.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

import com.valsaro.core.common.error.model.ApiError
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.HowTradeInWorks
import com.valsaro.feature.commerce.domainmodule.aem.usecase.HowTradeInWorksAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.presentationmodule.components.TextOption
import com.valsaro.feature.commerce.presentationmodule.components.TextOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HowTradeInWorksViewModel(
    private val globalErrorHandler: GlobalErrorHandler,
    private val howTradeInWorksAemContentUseCase: HowTradeInWorksAemContentUseCase,
    private val tradeInAnalyticsParamsUseCase: TradeInAnalyticsParamsUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val mutableUiState: MutableStateFlow<HowTradeInWorksUiState> =
        MutableStateFlow(HowTradeInWorksUiState())
    val uiState: StateFlow<HowTradeInWorksUiState> = mutableUiState.asStateFlow()
    val navArgs = HowTradeInWorksNavArgs(savedStateHandle)

    init {
        getAemScreenContent()
    }

    fun getAemScreenContent() {
        viewModelScope.launch {
            // The loading flag is raised before collection starts, and only the success branch
            // sets it back to false.
            mutableUiState.updateState { copy(isLoading = true) }
            // Collection suspends inside the launched coroutine, so every value the flow emits
            // passes through handleResult in order.
            howTradeInWorksAemContentUseCase()
                .collect { result ->
                    handleResult(result)
                }
        }
    }

    private suspend fun handleResult(result: DataResult<HowTradeInWorks, ApiError>) {
        // On failure, the global handler gets this method as a retry callback and
        // updateStateWithError as the way to show the error.
        result.onSuccess { content ->
            mutableUiState.updateState {
                // Each success replaces the content, clears any error and rebuilds the options
                // with sendItIn selected and goInStore not, which drops any earlier choice.
                copy(
                    isLoading = false,
                    howTradeInWorksScreenContent = content,
                    error = null,
                    textOptions = TextOptions(
                        listOf(
                            TextOption(
                                content.sendItIn,
                                true,
                            ),
                            TextOption(
                                content.goInStore,
                                false,
                            ),
                        ),
                    ),
                )
            }
            // The event is sent only after a successful update, once per success emission.
            onRenderPageWebViewLoadEvent("Trade-In : How Trade-In Works")
        }.onError(
            globalErrorHandler,
            ::getAemScreenContent,
            ::updateStateWithError,
        )
    }

    fun updateStateWithError(error: ApplicationGlobalError) {
        mutableUiState.updateState { copy(error = error) }
    }

    fun onRenderPageWebViewLoadEvent(modalName: String) {
        tradeInAnalyticsParamsUseCase.invokeOnModelLoadEvent(
            "Cell Phone Detail",
            "UPGRADE Intent",
            modalName,
            true,
        )
    }

    /**
     * Options are matched by text, so every item with the same text becomes selected and all
     * others are deselected. Nothing happens before the first success, while the options are still
     * null.
     */
    fun onsOptionSelect(textOption: TextOption) {
        val textOptions = uiState.value.textOptions
        if (null != textOptions) {
            mutableUiState.updateState {
                copy(
                    textOptions = TextOptions(
                        textOptions.items.map {
                            it.copy(
                                isSelected = it.text == textOption.text
                            )
                        }
                    )
                )
            }
        }
    }

    /**
     * Only the error is cleared; content and loading state stay as they are.
     */
    fun resetErrorInfo() = mutableUiState.updateState {
        copy(error = null)
    }
}
