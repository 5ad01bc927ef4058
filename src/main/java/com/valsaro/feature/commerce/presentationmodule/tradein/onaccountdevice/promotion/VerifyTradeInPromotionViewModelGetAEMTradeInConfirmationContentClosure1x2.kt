/*
 * Collects the standard confirmation content and writes it into the view model's state. An error
 * goes to the view model's error handling with a callback that loads the content again. A success
 * does two things in one state update: it fills promotionValues.tradeInValue from the quote amount
 * already in state, and it builds tradeInFullPromotionValues from a smaller set of fields. After
 * that it sets the standard modal name.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFMVPromotionViewContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentClosure1x2(
    val viewModel: VerifyTradeInPromotionViewModel
) : FlowCollector<DataResult<TradeInFMVPromotionViewContent, ApiError>> {
    override suspend fun emit(value: DataResult<TradeInFMVPromotionViewContent, ApiError>) {
        when (value) {
            is DataResult.Error -> {
                // The retry lambda calls getAEMTradeInConfirmationContent, the same as in the
                // other confirmation collectors.
                with(viewModel) {
                    value.updateStateWithError {
                        viewModel.getAEMTradeInConfirmationContent()
                    }
                }
            }

            is DataResult.Success -> {
                viewModel.uiStateFlow.update {
                    // promotionValues stays null when it was null. Otherwise tradeInValue takes
                    // quoteAmount, so a quote of 250.0 gives 250.0 and a missing quote gives 0.0.
                    it.copy(
                        promotionValues = it.promotionValues?.copy(
                            tradeInValue = it.promotionValues?.quoteAmount ?: 0.0
                        ),
                        tradeInFullPromotionValues = value.data.run {
                            // The page title comes from pageTitleDifferentPromo. The saving,
                            // recurring and balance fields that the single-promotion content fills
                            // are not passed here.
                            TradeInPromotionViewContent(
                                appBarTitle = appBarTitle,
                                pageTitle = pageTitleDifferentPromo,
                                pageDescription = pageDescription,
                                promotionValue = promotionValue,
                                promotionValueTitle = promotionValueTitle,
                                promotionValueDescription = promotionValueDescription,
                                tradeInQuestions = tradeInQuestions,
                                tradeInAgreementAndTerms = tradeInAgreementAndTerms,
                                acceptPrimaryButtonLabel = acceptPrimaryButtonLabel,
                                skipTradeInButtonLabel = skipTradeInButtonLabel,
                                currentStepsLabel = currentStepsLabel,
                                stepsTitleLabel = stepsTitleLabel,
                                seeFullPricingBreakDownLabel = seeFullPricingBreakDownLabel
                            )
                        }
                    )
                }
                viewModel.modalName = "Trade In Value Estimate - Standard"
            }
        }
    }
}
