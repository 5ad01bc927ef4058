/*
 * Loads the model and storage bottom sheet content as soon as the view model is created and
 * exposes it as a read-only StateFlow. Each Success fills in the content and builds two platform
 * text options, while each Error passes through the global error handler, which can store the
 * error and offer a retry. The UI changes the selected option, clears the shown error and reports
 * analytics through the public methods.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetModelStorageBottomSheetAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.presentationmodule.components.TextOption
import com.valsaro.feature.commerce.presentationmodule.components.TextOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ModelStorageBottomSheetViewModel(
    private val getModelStorageBottomSheetAemContentUseCase: GetModelStorageBottomSheetAemContentUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val trendInParamsUseCase: TradeInAnalyticsParamsUseCase
) : ViewModel() {

    /**
     * Single source of truth for the sheet; every write goes through update, so each change is an
     * atomic copy of the previous state.
     */
    private val mutableUiStateFlow = MutableStateFlow(ModelStorageBottomSheetUiState())
    val uiState: StateFlow<ModelStorageBottomSheetUiState> = mutableUiStateFlow.asStateFlow()

    init {
        getModelStorageBottomSheetAemContent()
    }

    private fun getModelStorageBottomSheetAemContent() {
        viewModelScope.launch {
            // Emissions are handled in order, so a later Success replaces the content and rebuilds
            // the options, which resets the selection to the first label.
            getModelStorageBottomSheetAemContentUseCase().collect { result ->
                when (result) {
                    is DataResult.Error -> updateStateWithError(
                        errorInfo = result,
                        userAction = {
                            getModelStorageBottomSheetAemContent()
                        }
                    )

                    is DataResult.Success -> {
                        mutableUiStateFlow.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                modalStorageBottomSheetContent = result.data,
                                textOptions = TextOptions(
                                    listOf(
                                        TextOption(
                                            text = result.data.iPhoneLabel,
                                            isSelected = true
                                        ),
                                        TextOption(
                                            text = result.data.androidLabel,
                                            isSelected = false
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * State changes only if the handler invokes block, which stores the error and stops loading;
     * the retry lambda is passed on for the user to trigger.
     */
    private suspend fun updateStateWithError(
        errorInfo: DataResult.Error<*>,
        userAction: () -> Unit
    ) {
        globalErrorHandler.onError(
            error = errorInfo,
            userAction = userAction,
            block = { applicationGlobalError ->
                mutableUiStateFlow.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        error = applicationGlobalError
                    )
                }
            }
        )
    }

    /**
     * Sends a model-load analytics event; the sub-section, page flow and tool flag are fixed, and
     * only the model name varies.
     */
    fun onModalLoadEvent(modalName: String) {
        trendInParamsUseCase.invokeOnModelLoadEvent(
            subSection = "Cell Phone Detail",
            pageFlow = "UPGRADE Intent",
            modelName = modalName,
            isToolAvailable = true
        )
    }

    fun resetErrorInfo() {
        mutableUiStateFlow.update { currentState ->
            currentState.copy(
                error = null
            )
        }
    }

    /**
     * Reselects by text equality: with iPhone selected, tapping the Android option gives iPhone
     * false and Android true. Repeated texts all become selected, and a text that matches nothing
     * deselects every option. This does nothing while textOptions is null.
     */
    fun updateUiPlatform(textOption: TextOption) {
        uiState.value.textOptions?.also { options ->
            mutableUiStateFlow.update { currentState ->
                currentState.copy(
                    textOptions = TextOptions(
                        items = options.items.map {
                            it.copy(
                                isSelected = it.text == textOption.text
                            )
                        }
                    )
                )
            }
        }
    }
}
