/*
 * Starts loading the how-trade-in-works content when the view model is created and exposes screen
 * state as a read-only StateFlow. Each result emitted by the use case flow goes through
 * handleResult. A success stores the content and builds two options with the first preselected. A
 * failure goes to the global error handler, with a reload as its retry action.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import com.valsaro.core.common.error.model.ApiError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.HowTradeInWorks
import com.valsaro.feature.commerce.domainmodule.aem.usecase.HowTradeInWorksAemContentUseCase
import com.valsaro.feature.commerce.presentationmodule.components.TextOption
import com.valsaro.feature.commerce.presentationmodule.components.TextOptions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HowTradeInWorksViewModel(
    private val globalErrorHandler: GlobalErrorHandler,
    private val howTradeInWorksAemContentUseCase: HowTradeInWorksAemContentUseCase
): ViewModel() {

    /**
     * All changes go through update, which applies each copy atomically against the latest state,
     * so concurrent updates are not lost.
     */
    private val mutableUiState = MutableStateFlow(HowTradeInWorksUiState())
    val uiState: StateFlow<HowTradeInWorksUiState> = mutableUiState.asStateFlow()


    init {
        getAemScreenContent()
    }

    private fun getAemScreenContent() {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(isLoading = true)
            }
            // Every emission is handled, so a flow that emits several results rewrites the state
            // once per result.
            howTradeInWorksAemContentUseCase().collect {
                handleResult(it)
            }
        }
    }

    private suspend fun handleResult(result: DataResult<HowTradeInWorks, ApiError>) {
        result
            .onSuccess {
                // The options are rebuilt on every success, so an earlier choice is replaced by
                // the default in which sendItIn is selected and goInStore is not.
                mutableUiState.update { state ->
                    state.copy(
                        isLoading = false,
                        error = null,
                        howTradeInWorksScreenContent = it,
                        textOptions = TextOptions(
                            listOf(
                                TextOption(it.sendItIn, true),
                                TextOption(it.goInStore, false)
                        ))
                    )
                }
            }
            .onError(
                handler = globalErrorHandler,
                action = { getAemScreenContent() },
                block = ::updateStateWithError
            )
    }

    /**
     * Only the error field changes, and the content and options from an earlier success are kept.
     */
    private fun updateStateWithError(applicationGlobalError: ApplicationGlobalError) {
        mutableUiState.update {
            it.copy(error = applicationGlobalError)
        }
    }

    /**
     * Nothing happens until the options exist. Selection goes by text equality: from [sendItIn
     * true, goInStore false], passing goInStore gives [false, true], and two options with equal
     * text would both become selected.
     */
    fun onsOptionSelect(textOption: TextOption) {
        uiState.value.textOptions?.let {
            mutableUiState.update {
                    oldState -> oldState.copy(
                textOptions = TextOptions(it.items.map {item -> item.copy(isSelected = (item.text == textOption.text))})
                )
            }
        }
    }
    /**
     * Clears only the error and leaves content, options and isLoading as they are.
     */
    fun resetErrorInfo() {
        mutableUiState.update {
            it.copy(error = null)
        }
    }
}
