package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInVerifyDeviceScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetDeviceConditionQuestionsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.VerifySelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ErrorState

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update

/**
 * Holds the trade-in device condition screen's state and runs each use case in viewModelScope, so
 * collections still running are cancelled when the ViewModel is cleared.
 */
class VerifyTradeInDeviceConditionViewModel(
    val globalErrorHandler: GlobalErrorHandler,
    val getDeviceQuestionsUseCase: GetDeviceConditionQuestionsUseCase,
    internal val getTradeInDeviceUseCase: GetTradeInDeviceUseCase,
    internal val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    internal val getDevicePromoPricingUseCase: GetProductPromoPricingUseCase,
    internal val verifySelectedTradeInDeviceUseCase: VerifySelectedTradeInDeviceUseCase,
    internal val getTradeInVerifyDeviceScreenAemContentUseCase: GetTradeInVerifyDeviceScreenAemContentUseCase,
) : ViewModel() {

    /**
     * Starts in Loading, so the screen shows a loading state until a result replaces it; uiState
     * below is the read-only view of this flow.
     */
    internal val mutableUiState: MutableStateFlow<VerifyTradeInDeviceUiState> = MutableStateFlow(
        VerifyTradeInDeviceUiState(displayState = DisplayState.Loading),
    )

    val uiState: StateFlow<VerifyTradeInDeviceUiState> = mutableUiState.asStateFlow()

    /**
     * Compose snapshot state kept apart from uiState and observed separately; it starts false.
     */
    var readyToNavigateForward by mutableStateOf(false)

    /**
     * Only the screen content is requested on construction; device data arrives only once load()
     * or reloadUiState() is called.
     */
    init {
        getTradeInVerifyDeviceScreenAemContent()
    }

    /**
     * The Loading update runs synchronously before the coroutine starts, so the screen shows
     * loading at once; calling this twice starts two separate collections.
     */
    fun goodConditionSelected() {
        mutableUiState.update {
            it.copy(displayState = DisplayState.Loading)
        }
        viewModelScope.launch {
            // The verification result is handed to a collector object that holds this view model.
            verifySelectedTradeInDeviceUseCase().collect(
                GoodConditionResultCollector(this@VerifyTradeInDeviceConditionViewModel),
            )
        }
    }

    fun getTradeInVerifyDeviceScreenAemContent() {
        viewModelScope.launch {
            getTradeInVerifyDeviceScreenAemContentUseCase().collect(
                VerifyTradeInDeviceConditionViewModelGetTradeInVerifyDeviceScreenAemContentClosure1x1(
                    this@VerifyTradeInDeviceConditionViewModel,
                ),
            )
        }
    }

    /**
     * Order matters here: catch only covers exceptions from the device fetch and the first
     * flat-map step, not from the second step or the collector, while onCompletion runs on normal
     * completion, on an exception and on cancellation.
     */
    fun load() {
        viewModelScope.launch {
            // In the first step, this is the launched CoroutineScope, passed alongside the view
            // model.
            getTradeInDeviceUseCase()
                .dataResultFlatMapConcat(
                    VerifyTradeInDeviceConditionViewModelLoadClosure1x1(
                        this,
                        this@VerifyTradeInDeviceConditionViewModel,
                    ),
                )
                .catch(VerifyTradeInDeviceConditionViewModelLoadClosure1x2())
                .dataResultFlatMapConcat(
                    VerifyTradeInDeviceConditionViewModelLoadClosure1x3(this@VerifyTradeInDeviceConditionViewModel),
                )
                .onCompletion(
                    VerifyTradeInDeviceConditionViewModelLoadClosure1x4(this@VerifyTradeInDeviceConditionViewModel),
                )
                .collect(
                    VerifyTradeInDeviceConditionViewModelLoadClosure1x5(this@VerifyTradeInDeviceConditionViewModel),
                )
        }
    }

    /**
     * Unlike updateUiStateWithError, this only stores the handler's global error in the error
     * field and leaves displayState unchanged.
     */
    suspend fun updateStateWithError(error: DataResult.Error<*>, userAction: () -> Unit) {
        globalErrorHandler.onError(error, userAction) { applicationGlobalError ->
            mutableUiState.update { currentState ->
                currentState.copy(
                    error = applicationGlobalError,
                )
            }
        }
    }

    /**
     * callQuote and the device are passed to the collector along with this view model.
     */
    fun updateTradeInDevice(tradeInDevice: TradeInDevice, callQuote: Boolean) {
        viewModelScope.launch {
            updateSelectedTradeInDeviceUseCase(tradeInDevice).collect(
                VerifyTradeInDeviceConditionViewModelUpdateTradeInDeviceClosure1x1(
                    this@VerifyTradeInDeviceConditionViewModel,
                    callQuote,
                    tradeInDevice,
                ),
            )
        }
    }

    /**
     * Switches the whole screen to FullScreenError, with texts taken from the loaded screen
     * content.
     */
    suspend fun updateUiStateWithError(error: DataResult.Error<*>, userAction: () -> Unit) {
        globalErrorHandler.onError(error, userAction) { appGlobalError ->
            mutableUiState.update { currentState ->
                val errorState =
                    ErrorState(
                        mutableUiState.value.verifyTradeInDeviceScreenAemContent?.deviceDetailsErrorTitleLabel
                            ?: "",
                        mutableUiState.value.verifyTradeInDeviceScreenAemContent?.deviceDetailsErrorBodyLabel
                            ?: "",
                        mutableUiState.value.verifyTradeInDeviceScreenAemContent?.deviceDetailsReloadButtonLabel
                            ?: "",
                    )
                currentState.copy(
                    displayState = DisplayState.FullScreenError(errorState),
                )
            }
        }
    }

    // Keeps the English questions, narrows each one to its "Yes" answers and marks it checked.
    fun prepareQuestionAnswersForVerifyTradeIn() {
        // For example, a device with two ENGLISH and two SPANISH questions keeps only the two
        // ENGLISH ones; with no device this is an empty list.
        val questionListForQuote =
            (uiState.value.tradeInDevice?.questions ?: emptyList()).filter { it.language == "ENGLISH" }
        questionListForQuote.forEach { question ->
            question.answers = question.answers.filter { it.answerScript == "Yes" }
            question.isChecked = true
        }
        // Stays null when no device is loaded, so nothing is sent for a quote in that case.
        val tradeInDevice = uiState.value.tradeInDevice?.copy(questions = questionListForQuote)
        tradeInDevice?.let {
            updateTradeInDevice(tradeInDevice = it, callQuote = true)
        }
        // The log is written even when tradeInDevice is null, and then prints null.
        TmoLog.d("VerifyTradeIn:", "QuestionAnswers for Quote:${tradeInDevice?.questions}")
    }

    /**
     * Sets Loading first, then calls load(), which starts its own coroutine, so the reload runs in
     * a coroutine nested inside this launch.
     */
    fun reloadUiState() {
        mutableUiState.update {
            it.copy(
                displayState = DisplayState.Loading,
            )
        }
        viewModelScope.launch {
            load()
        }
    }
}
