package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.AddTradeInDeviceScreenContent
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ImeiEntryFormContent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the trade-in device details result and turns it into the IMEI form state and the
 * promotion values shown on screen.
 */
class VerifyTradeInPromotionViewModelGetTradeInDeviceDetailsClosure1x3(
    private val model: VerifyTradeInPromotionViewModel,
) : FlowCollector<DataResult<Pair<TradeInDevice?, AddTradeInDeviceScreenContent?>, ApiError>> {

    /**
     * On error the global handler gets getTradeInDeviceDetails as its retry, so a retry repeats
     * the whole fetch.
     */
    override suspend fun emit(value: DataResult<Pair<TradeInDevice?, AddTradeInDeviceScreenContent?>, ApiError>) {
        value
            .onSuccess { (tradeInDeviceValue, addTradeInDeviceScreenContent) -> // succ callb
                model.imeiState.value =
                    addTradeInDeviceScreenContent?.let {
                        // The form state is rebuilt only when screen content arrived; with no
                        // content the IMEI state is set to null.
                        ImeiEntryFormState(
                            "",
                            "",
                            contentFormState =
                            ImeiEntryFormContent(
                                titleText = "Enter device IMEI to confirm device details",
                                imeiPlaceholderText =
                                it.imeiTextFieldPlaceholder,
                                questionMarkText = it.howToFindYourImei,
                                questionDescription = it.howToFindYourImeiDescription,
                                howToFindMyImei =
                                it.helpMeFindMyImei,
                                imeiInvalidErrorMessageText = it.imeiTextFieldErrorMessage,
                                imeiDoesNotMatchErrorMessageText =
                                it.invalidDeviceDetailImeiErrorMessage,
                            ),
                        )
                    }

                // Only the first promotion whose first promotion type is "TRADEIN" is used; a
                // promotion listing that type later is not matched.
                val tradeInValuePromotion = tradeInDeviceValue?.applicablePromotions?.find { it.promotionTypes?.firstOrNull() == "TRADEIN" }
                // The recurring and one-time credits come from that trade-in promotion, and each
                // falls back to zero when the promotion or credit is absent.
                val recurringPromotionValue =
                    tradeInValuePromotion?.promotionalCredits?.find { it.creditType == "RECURRING" }
                val onetimePromotionValue =
                    tradeInValuePromotion?.promotionalCredits?.find { it.creditType == "ONETIME" }
                // Every missing value defaults to zero, so a null device yields all-zero promotion
                // values rather than an error.
                model.setUIState { uiState ->
                    uiState.copy(
                        promotionValues =
                        PromotionValues(
                            areAllQuestionsTrue =
                            tradeInDeviceValue?.questions.areAllQuestionsChecked(),
                            hasAnyQuestionTrue =
                            tradeInDeviceValue?.questions.hasAnyQuestionChecked(),
                            quoteAmount =
                            tradeInDeviceValue?.tradeInQuote?.quoteAmount ?: 0.0,
                            promotionValue =
                            tradeInDeviceValue?.applicablePromotions?.firstOrNull()?.discountValue?.amount
                                ?: 0.0,
                            // Uses the AEM standardTradeInPrice rather than the API quote amount.
                            AEMPrice =
                            tradeInDeviceValue?.productData?.standardTradeInPrice ?: 0.0,
                            oneTimeCreditAmount =
                            onetimePromotionValue?.amount ?: 0.0,
                            recurringCreditAmount =
                            recurringPromotionValue?.amount ?: 0.0,
                            contractTerm =
                            recurringPromotionValue?.contractTerm ?: 0,
                            recurringIncreasedEIPAmount =
                            tradeInDeviceValue?.applicablePromotions
                                ?.firstOrNull()
                                ?.discountValue
                                ?.amount
                                ?: 0.0,
                        ),
                        tradeInDevice = tradeInDeviceValue,
                        imeiState = model.imeiState,
                        eipBalance = tradeInDeviceValue?.eipBalance ?: 0.0,
                    )
                }
                // The confirmation content is requested only after the UI state holds the new
                // device.
                model.getAEMTradeInConfirmationContent()
            }
            .onError(
                model.globalErrorHandler, // global error model handler
                model::getTradeInDeviceDetails, // retry for global error
            ) { applicationGlobalError -> // error callb from data layer
                model.setUIState { it.copy(globalError = applicationGlobalError) }
            }
    }
}
