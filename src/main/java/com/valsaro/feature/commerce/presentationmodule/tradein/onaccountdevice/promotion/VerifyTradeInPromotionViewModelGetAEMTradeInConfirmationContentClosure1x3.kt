/*
 * Collects the no-promotion confirmation content and writes it into the view model's state. A
 * success keeps only the app bar title, page title, page description and accept button label. It
 * then picks the modal name from the device's remaining EIP balance. An error goes to the view
 * model's error handling with a callback that loads the content again.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInNoPromotionViewContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentClosure1x3(
    val viewModel: VerifyTradeInPromotionViewModel
) : FlowCollector<DataResult<TradeInNoPromotionViewContent, ApiError>> {
    override suspend fun emit(value: DataResult<TradeInNoPromotionViewContent, ApiError>) {
        when (value) {
            is DataResult.Error -> {
                with(viewModel) {
                    value.updateStateWithError {
                        viewModel.getAEMTradeInConfirmationContent()
                    }
                }
            }

            is DataResult.Success -> {
                viewModel.uiStateFlow.update {
                    it.copy(
                        tradeInFullPromotionValues = value.data.run {
                            TradeInPromotionViewContent(
                                appBarTitle = appBarTitle,
                                pageTitle = pageTitle,
                                pageDescription = pageDescription,
                                acceptPrimaryButtonLabel = acceptPrimaryButtonLabel
                            )
                        }
                    )
                }
                // The balance is read from uiState after the update, and a missing device or
                // balance counts as 0.0.
                val eipRemainingBalance = viewModel.uiState.value.tradeInDevice?.eipBalance ?: 0.0
                // Only a positive balance counts as outstanding. A balance of 120.5 picks the EIP
                // name, while 0.0 or below picks the ineligible one.
                if (eipRemainingBalance > 0.0) {
                    viewModel.modalName = "Trade In Value Estimate - Outstanding EIP"
                } else {
                    viewModel.modalName = " Trade In Value Estimate - Ineligible"
                }
            }
        }
    }
}
