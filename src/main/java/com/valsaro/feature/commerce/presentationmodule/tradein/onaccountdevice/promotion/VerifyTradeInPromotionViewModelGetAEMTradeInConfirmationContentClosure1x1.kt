/*
 * Collects the single-promotion confirmation content and turns each result into view model state.
 * An error goes to the view model's error handling along with a callback that loads the content
 * again. A success is copied into tradeInFullPromotionValues, and then the modal name is set. The
 * collector keeps no state of its own; it writes straight into the view model's uiStateFlow and
 * modalName.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFullPromotionViewContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentClosure1x1(
    val viewModel: VerifyTradeInPromotionViewModel
) : FlowCollector<DataResult<TradeInFullPromotionViewContent, ApiError>> {
    override suspend fun emit(value: DataResult<TradeInFullPromotionViewContent, ApiError>) {
        when (value) {
            is DataResult.Error -> {
                // The with block puts the view model's members in scope, so updateStateWithError
                // can be called on the error value. The lambda given to it calls
                // getAEMTradeInConfirmationContent again.
                with(viewModel) {
                    value.updateStateWithError {
                        viewModel.getAEMTradeInConfirmationContent()
                    }
                }
            }

            is DataResult.Success -> {
                // update swaps in the copied state atomically, so only tradeInFullPromotionValues
                // changes and every other field keeps its current value.
                viewModel.uiStateFlow.update {
                    it.copy(
                        tradeInFullPromotionValues = value.data.run {
                            // run makes the loaded content the receiver, so each field is copied
                            // by the same name. pageDescription is not passed here.
                            TradeInPromotionViewContent(
                                appBarTitle = appBarTitle,
                                pageTitle = pageTitle,
                                promotionValue = promotionValue,
                                promotionValueTitle = promotionValueTitle,
                                promotionValueDescription = promotionValueDescription,
                                promotionValueNote = promotionValueNote,
                                tradeInTitle = tradeInTitle,
                                tradeInDescription = tradeInDescription,
                                recurringPromotionTitle = recurringPromotionTitle,
                                recurringPromotionDescription = recurringPromotionDescription,
                                totalSaving = totalSaving,
                                tradeInValue = tradeInValue,
                                recurringPromotionValue = recurringPromotionValue,
                                totalSavingValue = totalSavingValue,
                                tradeInQuestions = tradeInQuestions,
                                tradeInAgreementAndTerms = tradeInAgreementAndTerms,
                                acceptPrimaryButtonLabel = acceptPrimaryButtonLabel,
                                skipTradeInButtonLabel = skipTradeInButtonLabel,
                                outstandingBalanceLabel = outstandingBalanceLabel,
                                currentStepsLabel = currentStepsLabel,
                                stepsTitleLabel = stepsTitleLabel,
                                seeFullPricingBreakDownLabel = seeFullPricingBreakDownLabel
                            )
                        }
                    )
                }
                // This is set after the state update and names the single-promotion case.
                viewModel.modalName = "Trade In Value Estimate - Single Promo"
            }
        }
    }
}
