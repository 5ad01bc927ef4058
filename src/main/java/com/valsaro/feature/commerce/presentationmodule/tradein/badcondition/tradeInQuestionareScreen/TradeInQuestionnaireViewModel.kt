/*
 * Drives a trade-in device condition questionnaire. It loads the questions when constructed,
 * records the user's answers and then either requests a quote, updates the selected device or
 * saves a temporary device. All screen data lives in one MutableStateFlow that is exposed
 * read-only as uiState and replaced through copy inside update. Loading runs as a chain of flows
 * built from named closure classes that receive this ViewModel. Errors go through
 * globalErrorHandler, which writes the resulting error model back into the same state.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemTradeInQuestionsContentUseCase
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetDeviceConditionQuestionsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetQuoteForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TradeInQuestionnaireViewModel(
    val getTradeInDeviceUseCase: GetTradeInDeviceUseCase,
    val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    val getQuoteForTradeInDeviceUseCase: GetQuoteForTradeInDeviceUseCase,
    val globalErrorHandler: GlobalErrorHandler,
    val tradeInAnalyticsParamsUseCase: TradeInAnalyticsParamsUseCase,
    val getTempTradeInDeviceUseCase: GetTempTradeInDeviceUseCase,
    val saveTempTradeInDeviceUseCase: SaveTempTradeInDeviceUseCase,
    val getDeviceConditionQuestionsUseCase: GetDeviceConditionQuestionsUseCase,
    val getAemTradeInQuestionsContentUseCase: GetAemTradeInQuestionsContentUseCase,
    val getProductPromoPricingForTradeInDeviceUseCase: GetProductPromoPricingForTradeInDeviceUseCase,
) : ViewModel() {

    /**
     * Single source of screen state; every write in this class replaces it through update with
     * copy rather than by assigning fields.
     */
    val mutableUiState = MutableStateFlow(TradeInQuestionnaireUiState())

    val uiState = mutableUiState.asStateFlow()

    /**
     * Compose snapshot state, so any composable that reads it recomposes when it is set.
     */
    var readyToNavigateForward by mutableStateOf(false)

    /**
     * Builds a new flow object on each call, derived from uiState.
     */
    fun isContinueButtonEnabledFlow(): Flow<Boolean> =
        TradeInQuestionnaireViewModelIsContinueButtonEnabledFlowInlinedMapClosure(uiState)

    /**
     * Runs once per ViewModel instance, so the questions load and the modal-load analytics event
     * fires before the UI first collects the state.
     */
    init {
        loadConditionQuestions()
        onModalLoadEvent(ANALYTICS_EVENT_MODAL_NAME)
    }

    fun answerQuestion(
        questionName: String,
        newAnswerValue: Boolean
    ) {
        // The device is read from the state when the coroutine runs; if no device is loaded yet,
        // the answer is ignored.
        viewModelScope.launch {
            // The two lists store opposite values: answering true for a question sets that
            // question's isChecked to false in the device questions and to true in the AEM
            // questions.
            uiState.value.tradeInDevice?.let { tradeInDevice ->
                val updatedQuestions = tradeInDevice.questions.map { item ->
                    if (item.questionName == questionName) item.copy(isChecked = !newAnswerValue) else item
                }
                // The AEM list is nullable; if it is null, it stays null and only the device
                // questions change.
                val updatedAemQuestions =
                    mutableUiState.value.aemDeviceConditionsQuestions?.map { question ->
                        if (question.questionName == questionName) question.copy(isChecked = newAnswerValue) else question
                    }

                mutableUiState.update {
                    it.copy(
                        tradeInDevice = tradeInDevice.copy(
                            questions = updatedQuestions
                        ),
                        aemDeviceConditionsQuestions = updatedAemQuestions,
                    )
                }
            }
        }
    }

    fun clearConditionQuestions(
        onClose: () -> Unit,
    ) {
        viewModelScope.launch {
            // The device is read when the coroutine runs; with no device loaded nothing happens
            // and onClose is never called.
            uiState.value.tradeInDevice?.let {
                // keep only the "Yes" answers on every question and mark it as checked
                val updatedQuestions = it.questions.map { question ->
                    question.apply {
                        // Keeps only answers whose script equals "Yes" exactly (case-sensitive);
                        // for example, answers Yes and No leave just Yes, and a question with no
                        // Yes answer ends up with an empty list. apply changes the existing
                        // question objects in place.
                        answers = answers.filter { answer ->
                            answer.answerScript == ANSWER_GOOD
                        }
                        isChecked = true
                    }
                }
                val initialPromoPricedTradeInDevice = it.copy(
                    questions = updatedQuestions,
                )
                // The branches are checked in order, so a device with a non-empty IMEI takes the
                // quote path even when isUnknown is true.
                when {
                    initialPromoPricedTradeInDevice.productData.imei.isNotEmpty() -> {
                        // The quote request runs in its own coroutine, and this branch does not
                        // call onClose.
                        fetchQuoteForDevice(initialPromoPricedTradeInDevice)
                    }

                    !it.isUnknown -> {
                        // The closure receives onClose, so closing on this path depends on what
                        // that closure does with each emitted result.
                        updateSelectedTradeInDeviceUseCase(initialPromoPricedTradeInDevice).collect(
                            TradeInQuestionnaireViewModelClearConditionQuestionsClosure1x1x1(
                                this@TradeInQuestionnaireViewModel,
                                onClose,
                            )
                        )
                    }

                    else -> {
                        // Reached only for an unknown device with an empty IMEI; onClose runs
                        // straight after the save call without checking a result.
                        saveTempTradeInDeviceUseCase(initialPromoPricedTradeInDevice)
                        onClose()
                    }
                }
            }
        }
    }

    fun loadConditionQuestions() {
        viewModelScope.launch {
            // The loading flag is set before the chain starts; updateStateWithError is one path
            // that clears it.
            mutableUiState.update {
                it.copy(
                    isLoading = true,
                )
            }

            // Starts from the temporary trade-in device and passes through three
            // dataResultFlatMapConcat steps in order, then hands the final result to a collector
            // closure.
            getTempTradeInDeviceUseCase()
                .dataResultFlatMapConcat(
                    TradeInQuestionnaireViewModelGetConditionQuestionsClosure1x2(
                        this,
                        this@TradeInQuestionnaireViewModel,
                    )
                )
                .dataResultFlatMapConcat(
                    TradeInQuestionnaireViewModelGetConditionQuestionsClosure1x3(this@TradeInQuestionnaireViewModel)
                ).dataResultFlatMapConcat(
                    TradeInQuestionnaireViewModelGetConditionQuestionsClosure1x4(this@TradeInQuestionnaireViewModel)
                ).collect(
                    TradeInQuestionnaireViewModelGetConditionQuestionsClosure1x5(this@TradeInQuestionnaireViewModel)
                )
        }
    }

    fun getSelectedTradeInDevice(): Flow<DataResult<TradeInDevice, ApiError>> = getTradeInDeviceUseCase()
        .dataResultMap {
            // A missing device becomes a thrown exception inside the map, which the downstream
            // catch operator handles with its closure.
            it ?: throw Exception("no trade in device available")
        }.catch(TradeInQuestionnaireViewModelGetSelectedTradeInDeviceClosure2())

    /**
     * Suspends inside the handler; its callback both ends loading and stores the error model,
     * while userAction is passed on unchanged.
     */
    internal suspend fun updateStateWithError(error: DataResult.Error<*>, userAction: () -> Unit) {
        globalErrorHandler.onError(
            error = error,
            userAction = userAction,
        ) { errorUiModel ->
            mutableUiState.update { uiState ->
                uiState.copy(
                    isLoading = false,
                    error = errorUiModel,
                )
            }
        }
    }

    /**
     * Launches its own coroutine and returns immediately; the closure receives the device that was
     * sent for the quote along with the result.
     */
    fun fetchQuoteForDevice(initialPromoPricedTradeInDevice: TradeInDevice) {
        viewModelScope.launch {
            getQuoteForTradeInDeviceUseCase(initialPromoPricedTradeInDevice).collect(
                TradeInQuestionnaireViewModelUpdatedDeviceClosure1x1(
                    this@TradeInQuestionnaireViewModel,
                    initialPromoPricedTradeInDevice,
                )
            )
        }
    }

    fun updateQuote(navigateToNextScreen: () -> Unit) {
        viewModelScope.launch {
            // With no device in the state, this method neither requests a quote nor navigates.
            mutableUiState.value.tradeInDevice?.let {
                when {
                    it.productData.imei.isNotEmpty() -> {
                        getQuoteForTradeInDeviceUseCase(it).collect(
                            TradeInQuestionnaireViewModelUpdateQuoteClosure1x1x1(
                                this@TradeInQuestionnaireViewModel,
                                navigateToNextScreen,
                            )
                        )
                    }

                    else -> {
                        // With an empty IMEI, no quote is requested and navigation happens at
                        // once.
                        navigateToNextScreen()
                    }
                }
            }
        }
    }

    /**
     * The flow and screen names are fixed constants; only the modal name changes between calls.
     */
    fun onModalLoadEvent(modalName: String) {
        tradeInAnalyticsParamsUseCase.invokeOnModelLoadEvent(
            subSection = ANALYTICS_EVENT_FLOW_NAME,
            pageFlow = ANALYTICS_EVENT_SCREEN_NAME,
            modelName = modalName,
            isToolAvailable = true,
        )
    }

    /**
     * Clears only the error and leaves loading and the question data as they are.
     */
    fun resetErrorInfo() {
        mutableUiState.update {
            it.copy(
                error = null,
            )
        }
    }
}

/**
 * Compared with equals against answerScript, so the match is exact and case-sensitive.
 */
private const val ANSWER_GOOD = "Yes"

/**
 * Modal name sent by init through onModalLoadEvent.
 */
private const val ANALYTICS_EVENT_MODAL_NAME = "Trade-In : Damaged Device Conditions"

private const val ANALYTICS_EVENT_FLOW_NAME = "Cell Phone Detail"
private const val ANALYTICS_EVENT_SCREEN_NAME = "UPGRADE Intent"
