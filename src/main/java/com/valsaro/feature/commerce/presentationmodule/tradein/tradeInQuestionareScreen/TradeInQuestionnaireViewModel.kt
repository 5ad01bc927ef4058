/*
 * Drives the trade-in condition questionnaire screen. On creation it loads a trade-in device into
 * a single state flow, then lets the user toggle or clear its condition answers and request a
 * verified quote before moving on. Each answer or clear builds a copied question list from the
 * current state snapshot and sends the device with that list to the update use case, then collects
 * the results. Errors go through updateStateWithError, which gives the global error handler a
 * retry that repeats the original call.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.DispatcherProvider
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.VerifySelectedTradeInDeviceUseCase
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TradeInQuestionnaireViewModel(
    private val getTradeInDeviceUseCase: GetTradeInDeviceUseCase,
    private val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    private val verifySelectedTradeInDeviceUseCase: VerifySelectedTradeInDeviceUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val globalErrorHandler: GlobalErrorHandler,
) : ViewModel() {
    /**
     * Writable state owned by this ViewModel. It is internal so same-module code can write it,
     * while the UI gets the read-only view below.
     */
    internal val uiStateFlow = MutableStateFlow(TradeInQuestionnaireUiState())
    val uiState: StateFlow<TradeInQuestionnaireUiState> = uiStateFlow.asStateFlow()

    /**
     * Loading starts as soon as the ViewModel is built, so the screen needs no separate call.
     */
    init {
        getQuestionnaire()
    }

    fun answerQuestion(
        question: TradeInQuestion,
        newAnswerValue: Boolean,
    ) {
        viewModelScope.launch {
            // The device is read once before any change, so the list sent to the use case comes
            // from this snapshot and not from state written later.
            val tradeInDevice = uiState.value.tradeInDevice
            // Questions are matched by questionName, so every entry sharing that name takes the
            // new value. For example, with A=false and B=false, answering B=true gives A=false and
            // B=true. A null device or question list yields null, and nothing further happens.
            val newQuestions =
                tradeInDevice?.questions?.map { content ->
                    if (content.questionName == question.questionName) {
                        content.copy(isChecked = newAnswerValue)
                    } else {
                        content
                    }
                }
            // State changes before the update request, so the answer shows even if the request
            // later fails.
            newQuestions?.let { newQuestionsList ->
                uiStateFlow.update {
                    it.copy(tradeInDevice = it.tradeInDevice?.copy(questions = newQuestionsList))
                }
            }

            tradeInDevice?.let { device ->
                val updateSelectedTradeInDeviceResult = updateSelectedTradeInDeviceUseCase.invoke(
                    device.copy(
                        questions =
                            newQuestions?.toPersistentList()
                                ?: persistentListOf(),
                    ),
                )
                updateSelectedTradeInDeviceResult.collect { collectedResult ->
                    when (collectedResult) {
                        is DataResult.Error ->
                            updateStateWithError(collectedResult) {
                                // The retry repeats the whole answer with the same arguments,
                                // including the local state change.
                                answerQuestion(question, newAnswerValue)
                            }

                        is DataResult.Success -> {
                            TmoLog.d("amk", "Updated selected tradeIn device: $collectedResult")
                        }
                    }
                }
            }
        }
    }

    fun clearConditionQuestions(onClose: () -> Unit) {
        // This runs on the io dispatcher in its own scope rather than viewModelScope, so it is not
        // cancelled with the ViewModel.
        CoroutineScope(dispatcherProvider.io()).launch {
            val tradeInDevice = uiState.value.tradeInDevice
            val newQuestions =
                tradeInDevice?.questions?.map { content ->
                    content.copy(isChecked = false)
                }
            tradeInDevice?.let { device ->
                val updateSelectedTradeInDeviceResult =
                    updateSelectedTradeInDeviceUseCase.invoke(
                        device.copy(
                            questions =
                                newQuestions?.toPersistentList()
                                    ?: persistentListOf(),
                        ),
                    )
                updateSelectedTradeInDeviceResult.collect { collectedResult ->
                    when (collectedResult) {
                        is DataResult.Error ->
                            updateStateWithError(collectedResult) {
                                clearConditionQuestions(onClose)
                            }

                        is DataResult.Success -> {
                            TmoLog.d("amk", "Updated selected tradeIn device: $collectedResult")
                        }
                    }
                }
            }
        }
        // onClose runs right after the launch, without waiting for the update. A retry calls this
        // method again, which invokes onClose once more.
        onClose()
    }

    /**
     * Each call returns a new flow built from uiState.
     */
    fun isContinueButtonEnabledFlow(): Flow<Boolean> =
        TradeInQuestionnaireViewModelIsContinueButtonEnabledFlowInlinedMapClosure(uiState)

    internal fun getQuestionnaire() {
        viewModelScope.launch {
            // The collector is given this ViewModel instance.
            val result = getTradeInDeviceUseCase.invoke()

            result.collect(
                TradeInQuestionnaireViewModelGetQuestionnaireClosure1x1(
                    this@TradeInQuestionnaireViewModel,
                ),
            )
        }
    }

    /**
     * Forwards the error and a retry action to the global handler. The lambda passed to it clears
     * isLoading and stores the handler's error in state for the screen.
     */
    suspend fun updateStateWithError(
        globalError: DataResult.Error<*>,
        userAction: () -> Unit,
    ) {
        globalErrorHandler.onError(
            globalError,
            userAction,
        ) { applicationGlobalError ->
            uiStateFlow.update { uiState ->
                uiState.copy(isLoading = false, error = applicationGlobalError)
            }
        }
    }

    /**
     * Only the error is cleared; loading and device data stay as they are.
     */
    fun resetErrorInfo() {
        uiStateFlow.update { uiState ->
            uiState.copy(error = null)
        }
    }

    fun updateQuote(navigateToNextScreen: () -> Unit) {
        viewModelScope.launch {
            // Verification is requested only when a device is loaded; otherwise nothing happens
            // and navigateToNextScreen is never passed on.
            uiStateFlow.value.tradeInDevice?.let {
                val result = verifySelectedTradeInDeviceUseCase.invoke()
                result.collect(
                    TradeInQuestionnaireViewModelUpdateQuoteClosure1x1x1(
                        this@TradeInQuestionnaireViewModel,
                        navigateToNextScreen,
                    ),
                )
            }
        }
    }
}
