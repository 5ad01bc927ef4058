/*
 * Drives a trade-in device condition screen by publishing one VerifyTradeInDeviceUiState through a
 * StateFlow that the UI reads. On creation it starts a load chain that takes the screen content
 * flow through two chained steps, an error handler, a completion handler and a collector, and each
 * of those helpers is given this view model. Once questions are shown,
 * prepareQuestionAnswersForVerifyTradeIn builds the answered device and passes it to
 * updateTradeInDevice. That method hands the work to a separate closure class that either fetches
 * a quote or stores the device. reloadUiState sets the state back to Loading and runs the same
 * load again.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInVerifyDeviceScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetDeviceConditionQuestionsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetQuoteForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

const val CARRIER_T_MOBILE = "T-Mobile"

const val TRANSACTION_TYPE_UPGRADE = "UPGRADE"

const val CONCEPT_TYPE_IMEI_OR_MAKE = "IMEI_OR_MAKE"

/**
 * The use cases are internal rather than private because the closure classes in this module call
 * them directly on the view model.
 */
class VerifyTradeInDeviceConditionViewModel(
    val globalErrorHandler: GlobalErrorHandler,
    val getDeviceQuestionsUseCase: GetDeviceConditionQuestionsUseCase,
    internal val getTradeInDeviceUseCase: GetTradeInDeviceUseCase,
    internal val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    internal val getProductPromoPricingForTradeInDeviceUseCase: GetProductPromoPricingForTradeInDeviceUseCase,
    internal val getQuoteForTradeInDeviceUseCase: GetQuoteForTradeInDeviceUseCase,
    internal val getTradeInVerifyDeviceScreenAemContentUseCase: GetTradeInVerifyDeviceScreenAemContentUseCase,
    internal val tradeInAnalyticsParamsUseCase: TradeInAnalyticsParamsUseCase,
    internal val getTempTradeInDeviceUseCase: GetTempTradeInDeviceUseCase,
    internal val saveTempTradeInDeviceUseCase: SaveTempTradeInDeviceUseCase
) : ViewModel() {

    /**
     * Starts as Loading with no device, so the screen shows loading until the load chain writes a
     * result; internal so helper classes can update it.
     */
    internal val mutableUiState = MutableStateFlow(
        VerifyTradeInDeviceUiState(tradeInDevice = null, displayState = DisplayState.Loading)
    )
    /**
     * Read-only view for the UI; only code holding mutableUiState can emit new states.
     */
    val uiState = mutableUiState.asStateFlow()

    /**
     * Compose snapshot state, so changing it recomposes readers; starts false.
     */
    var readyToNavigateForward by mutableStateOf(false)

    /**
     * Both calls run at construction; launch returns at once, so the analytics event fires without
     * waiting for the content load.
     */
    init {
        getTradeInPricingQuestionsAndContent()
        onModalLoadEvent("Trade-In : Summary and Conditions")
    }

    /**
     * A successful null device becomes a thrown exception, which catch turns into GeneralError, so
     * collectors never see a Success holding null.
     */
    fun getSelectedTradeInDevice(): Flow<DataResult<TradeInDevice, ApiError>> =
        getTradeInDeviceUseCase().dataResultMap {
            it ?: throw Exception("no trade in device available")
        }.catch { e -> emit(DataResult.Error.GeneralError(e)) }

    /**
     * The steps run in a fixed order: content first, then the two chained steps, then catch,
     * completion and collection. The first step also gets the launched coroutine's scope, and the
     * work is cancelled with viewModelScope when the view model is cleared.
     */
    fun getTradeInPricingQuestionsAndContent() {
        viewModelScope.launch {
            getTradeInVerifyDeviceScreenAemContentUseCase()
                .dataResultFlatMapConcat(
                    VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x1(
                        this@VerifyTradeInDeviceConditionViewModel,
                        this
                    )
                )
                .dataResultFlatMapConcat(
                    VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x2(
                        this@VerifyTradeInDeviceConditionViewModel
                    )
                )
                .catch(VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x3())
                .onCompletion(
                    VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x4(
                        this@VerifyTradeInDeviceConditionViewModel
                    )
                )
                .collect(
                    VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x5(
                        this@VerifyTradeInDeviceConditionViewModel
                    )
                )
        }
    }

    /**
     * Returns at once; the quote or save runs in a coroutine and its result reaches the UI later,
     * not through a return value.
     */
    fun updateTradeInDevice(
        tradeInDevice: TradeInDevice,
        shouldFetchQuoteIfNeeded: Boolean
    ) {
        TmoLog.d("pdp", "Going to call quote api: $shouldFetchQuoteIfNeeded")
        viewModelScope.launch(
            block = VerifyTradeInDeviceConditionViewModelUpdateTradeInDeviceClosure(
                shouldFetchQuoteIfNeeded,
                this,
                tradeInDevice
            )
        )
    }

    /**
     * Only modelName changes between calls; the page label, intent label and true flag are fixed.
     */
    fun onModalLoadEvent(modelName: String) {
        tradeInAnalyticsParamsUseCase.invokeOnModelLoadEvent(
            "Cell Phone Detail",
            "UPGRADE Intent",
            modelName,
            true)
    }

    // Keeps the English questions, each reduced to its "Yes" answers and marked as checked.
    fun prepareQuestionAnswersForVerifyTradeIn() {
        val tradeInDevice = mutableUiState.value.tradeInDevice
        // The question objects are changed in place, so the device in the current state already
        // holds the trimmed answers before the copy below is posted. Non-English questions are
        // dropped.
        val answeredQuestions = (tradeInDevice?.questions ?: emptyList()).filter { it.language == "ENGLISH" }.map { question ->
            question.answers = question.answers.filter { ans -> ans.answerScript == "Yes" }
            question.isChecked = true
            question
        }

        // With no device in state nothing happens. A quote is requested only when the IMEI is
        // non-empty; for example, an empty IMEI sends false, so the device is stored instead.
        mutableUiState.value.tradeInDevice?.copy(
            questions = answeredQuestions
        )?.also {
            updateTradeInDevice(it, it.productData.imei.isNotEmpty())
        }
    }


    fun reloadUiState() {
        // Loading is set before the reload starts, so the UI shows loading at once instead of
        // stale content.
        mutableUiState.update {
            it.copy(displayState = DisplayState.Loading)
        }
        viewModelScope.launch { getTradeInPricingQuestionsAndContent() }
    }
}
