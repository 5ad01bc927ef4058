/*
 * Takes the result of loading a trade-in device with its screen content and turns it into
 * view-model state. On success it may rebuild the IMEI entry form from the content. It then works
 * out promotion figures from the device's applicable promotions and writes them, with the device
 * and its balance, into uiStateFlow in one update. Last, it asks the model to fetch confirmation
 * content. On error it passes the failure to the global error handler, with
 * getTradeInDeviceDetails as the retry, and stores the error in the UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.AddTradeInDeviceScreenContent
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ImeiEntryFormContent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Holds only the view model, and every state change goes through its imeiState and uiStateFlow.
 */
class VerifyTradeInPromotionViewModelGetTradeInDeviceDetailsClosure1x3(
    private val model: VerifyTradeInPromotionViewModel,
) : FlowCollector<DataResult<Pair<TradeInDevice?, AddTradeInDeviceScreenContent?>, ApiError>> {

    /**
     * Runs once for each emitted result, so each emission replaces the state written by the one
     * before it.
     */
    override suspend fun emit(value: DataResult<Pair<TradeInDevice?, AddTradeInDeviceScreenContent?>, ApiError>) {
        // The pair is split apart in the success lambda, and either half may be null, so each half
        // is handled on its own.
        value
            .onSuccess { (tradeInDeviceValue, addTradeInDeviceScreenContent) -> // succ callb
                addTradeInDeviceScreenContent?.let {
                    // The form state is rebuilt only when screen content arrived; with no
                    // content the IMEI form keeps its state.
                    model.imeiState.value =
                        ImeiEntryFormState(
                            "",
                            "",
                            content =
                            ImeiEntryFormContent(
                                header = "Enter device IMEI to confirm device details",
                                imeiTextFieldPlaceholder =
                                it.imeiTextFieldPlaceholder,
                                howToFindYourImei = it.howToFindYourImei,
                                howToFindYourImeiDescription = it.howToFindYourImeiDescription,
                                helpMeFindMyImei =
                                it.helpMeFindMyImei,
                                imeiTextFieldErrorMessage = it.imeiTextFieldErrorMessage,
                                invalidDeviceDetailImeiErrorMessage =
                                it.invalidDeviceDetailImeiErrorMessage,
                            ),
                        )
                    }

                // Only a promotion whose first listed type is TRADEIN matches, so one that lists
                // TRADEIN later is skipped. If nothing matches, or the device is null, both credit
                // lookups below give null, their amounts fall back to 0.0 and the term to 0.
                val tradeInValuePromotion = tradeInDeviceValue?.applicablePromotions?.find { it.promotionTypes?.firstOrNull() == "TRADEIN" }
                // find takes the first credit of each type: with credits ONETIME 100.0 and
                // RECURRING 10.0 over 24, tradeInValue becomes 100.0, recurringPromotionValue 10.0
                // and recurringPayoutMonth 24.
                val recurringPromotionValue =
                    tradeInValuePromotion?.promotionalCredits?.find { it.creditType == "RECURRING" }
                val onetimePromotionValue =
                    tradeInValuePromotion?.promotionalCredits?.find { it.creditType == "ONETIME" }
                // copy keeps the other UI fields and replaces only the promotion values, device
                // and outstanding balance; fullPromotionValue and totalSavings both read the first
                // applicable promotion, whatever its type.
                model.uiStateFlow.update { uiState ->
                    uiState.copy(
                        promotionValues =
                        PromotionValues(
                            isAllQuestionnaireChecked =
                            areAllQuestionsChecked(tradeInDeviceValue?.questions),
                            partialQuestionsChecked =
                            hasAnyQuestionChecked(tradeInDeviceValue?.questions),
                            quoteAmount =
                            tradeInDeviceValue?.tradeInQuote?.quoteAmount ?: 0.0,
                            fullPromotionValue =
                            tradeInDeviceValue?.applicablePromotions?.firstOrNull()?.discountValue?.amount
                                ?: 0.0,
                            // Uses the AEM standardTradeInPrice rather than the API quote amount.
                            tradeInWithOutPromotionValue =
                            tradeInDeviceValue?.productData?.standardTradeInPrice ?: 0.0,
                            tradeInValue =
                            onetimePromotionValue?.amount ?: 0.0,
                            recurringPromotionValue =
                            recurringPromotionValue?.amount ?: 0.0,
                            recurringPayoutMonth =
                            recurringPromotionValue?.contractTerm ?: 0,
                            totalSavings =
                            tradeInDeviceValue?.applicablePromotions
                                ?.firstOrNull()
                                ?.discountValue
                                ?.amount
                                ?: 0.0,
                        ),
                        tradeInDevice = tradeInDeviceValue,
                        outstandingBalance = tradeInDeviceValue?.eipBalance ?: 0.0,
                    )
                }
                // Called only on success and after the state update, so the device data is already
                // in uiStateFlow when the confirmation content is requested.
                model.getAEMTradeInConfirmationContent()
            }
            .onError(
                model.globalErrorHandler, // global error model handler
                model::getTradeInDeviceDetails, // retry for global error
            ) { applicationGlobalError -> // error callb from data layer
                model.uiStateFlow.update { it.copy(error = applicationGlobalError) }
            }
    }
}
