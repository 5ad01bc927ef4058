/*
 * Holds the trade-in promotion screen's state in one state flow and fills it from use-case flows.
 * Construction starts the trade-in device load, and getAEMTradeInConfirmationContent picks one of
 * three content use cases from the state string that promotionValues reports. Each emission goes
 * to a collector object; errors go through updateStateWithError, whose retry action reruns the
 * load. Accepting and skipping both copy the stored device with opposite flags and send it through
 * the update use case.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

import com.valsaro.core.common.error.model.ApiError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInFMVPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInFullPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInNoPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFullPromotionViewContent
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VerifyTradeInPromotionViewModel(
    private val getTradeInFullPromotionalAemContentUseCase: GetTradeInFullPromotionalAemContentUseCase,
    private val getTradeInFMVPromotionalAemContentUseCase: GetTradeInFMVPromotionalAemContentUseCase,
    private val getTradeInNoPromotionalAemContentUseCase: GetTradeInNoPromotionalAemContentUseCase,
    private val getTradeInDeviceUseCase: GetTradeInDeviceUseCase,
    private val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
) : ViewModel() {
    /**
     * Internal so that code in the same module can write state; the UI reads only the read-only
     * uiState view below.
     */
    internal val uiStateFlow = MutableStateFlow(VerifyTradeInUIState())
    val uiState: StateFlow<VerifyTradeInUIState> = uiStateFlow.asStateFlow()

    init {
        // Only the device load starts here; content loading needs promotionValues, which this
        // class never sets itself.
        getTradeInDeviceDetails()
    }

    // Loads the AEM content that matches the current trade-in promotion state.
    internal fun getAEMTradeInConfirmationContent() {
        // The state is read once, when the coroutine starts. If promotionValues is null, nothing
        // loads. A state string other than the three below matches no branch, so it also loads
        // nothing.
        viewModelScope.launch {
            uiStateFlow.value.promotionValues?.let { promotionValues ->
                when (promotionValues.getTradeInState()) {
                    "IS_FULL_PROMOTION" -> getTradeInFullPromotionalAemContentUseCase().collect(
                        FullPromotionalContentCollector(),
                    )

                    "IS_FMV_PROMOTION" -> getTradeInFMVPromotionalAemContentUseCase().collect(
                        VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentClosure1x2(
                            this@VerifyTradeInPromotionViewModel,
                        ),
                    )

                    "IS_NO_PROMOTION" -> getTradeInNoPromotionalAemContentUseCase().collect(
                        VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentClosure1x3(
                            this@VerifyTradeInPromotionViewModel,
                        ),
                    )
                }
            }
        }
    }

    internal fun getTradeInDeviceDetails() {
        viewModelScope.launch {
            // collect suspends for as long as the flow emits, and each value goes to the closure
            // object.
            getTradeInDeviceUseCase().collect(
                VerifyTradeInPromotionViewModelGetTradeInDeviceDetailsClosure1x1(this@VerifyTradeInPromotionViewModel),
            )
        }
    }

    fun dismissSkipAlertDialog() {
        // update retries its copy until no other writer has changed the value in between, so a
        // concurrent change from a collector is not lost.
        uiStateFlow.update {
            it.copy(showAlert = false)
        }
    }

    fun showSkipAlertDialog() {
        uiStateFlow.update {
            it.copy(showAlert = true)
        }
    }

    fun tradeInAccepted(navigateUp: (Boolean) -> Unit) {
        // The two flags are always set as opposites: accepting gives accepted=true and
        // skipped=false.
        updateTradeInDevice(isTradeInAccepted = true, isTradeInSkipped = false, navigateUp = navigateUp)
    }

    fun tradeInSkipped(navigateUp: (Boolean) -> Unit) {
        // This is the mirror of tradeInAccepted: accepted=false and skipped=true.
        updateTradeInDevice(isTradeInAccepted = false, isTradeInSkipped = true, navigateUp = navigateUp)
    }

    private fun updateTradeInDevice(
        isTradeInAccepted: Boolean,
        isTradeInSkipped: Boolean,
        navigateUp: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            // If no device has been loaded into state yet, nothing is sent and navigateUp is never
            // called. The shadowing copy leaves the stored device unchanged.
            uiStateFlow.value.tradeInDevice?.also { tradeInDevice ->
                val tradeInDevice =
                    tradeInDevice.copy(
                        isTradeInAccepted = isTradeInAccepted,
                        isTradeInSkipped = isTradeInSkipped,
                    )
                // navigateUp goes to the collector, and that collector decides when it runs and
                // with which Boolean.
                updateSelectedTradeInDeviceUseCase(tradeInDevice).collect(UpdateTradeInDeviceCollector(navigateUp))
            }
        }
    }

    internal suspend fun updateStateWithError(
        error: DataResult.Error<*>,
        userAction: () -> Unit,
    ) {
        // The lambda stores whatever global error the handler gives back. userAction is passed
        // along as the retry for that error.
        globalErrorHandler.onError(error, userAction) { applicationGlobalError ->
            uiStateFlow.update {
                it.copy(applicationGlobalError = applicationGlobalError)
            }
        }
    }

    /**
     * This is an inner class so that it can reach uiStateFlow and the view model's load and error
     * methods.
     */
    private inner class FullPromotionalContentCollector
        : FlowCollector<DataResult<TradeInFullPromotionViewContent, ApiError>> {
        override suspend fun emit(value: DataResult<TradeInFullPromotionViewContent, ApiError>) {
            handleResult(value)
        }

        private suspend fun handleResult(result: DataResult<TradeInFullPromotionViewContent, ApiError>) {
            // On error, the retry reruns the whole content load, which reads promotionValues
            // again. A retry can therefore pick a different use case if the promotion state has
            // changed. A result that is neither Error nor Success leaves state untouched.
            if (result is DataResult.Error) {
                updateStateWithError(
                    result,
                ) {
                    getAEMTradeInConfirmationContent()
                }
            } else if (result is DataResult.Success) {
                uiStateFlow.update {
                    // Most fields copy across under the same name. Three are renamed: appBarTitle
                    // becomes title, pageTitle becomes fullPromoPageTitle, and
                    // acceptPrimaryButtonLabel becomes agreeAndContinue. Other parts of state are
                    // kept.
                    it.copy(
                        tradeInPromotionViewContent =
                            TradeInPromotionViewContent(
                                title = result.data.appBarTitle,
                                fullPromoPageTitle = result.data.pageTitle,
                                promotionValue = result.data.promotionValue,
                                promotionValueTitle = result.data.promotionValueTitle,
                                promotionValueDescription = result.data.promotionValueDescription,
                                promotionValueNote = result.data.promotionValueNote,
                                tradeInTitle = result.data.tradeInTitle,
                                tradeInDescription = result.data.tradeInDescription,
                                recurringPromotionTitle = result.data.recurringPromotionTitle,
                                recurringPromotionDescription = result.data.recurringPromotionDescription,
                                totalSavingValue = result.data.totalSavingValue,
                                totalSaving = result.data.totalSaving,
                                recurringPromotionValue = result.data.recurringPromotionValue,
                                tradeInValue = result.data.tradeInValue,
                                tradeInQuestions = result.data.tradeInQuestions,
                                tradeInAgreementAndTerms = result.data.tradeInAgreementAndTerms,
                                agreeAndContinue = result.data.acceptPrimaryButtonLabel,
                                skipTradeInButtonLabel = result.data.skipTradeInButtonLabel,
                            ),
                    )
                }
            }
        }
    }
}
