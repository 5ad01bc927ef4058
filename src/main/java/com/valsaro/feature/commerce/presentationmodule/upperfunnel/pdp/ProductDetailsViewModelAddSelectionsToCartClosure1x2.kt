/*
 * Builds the add-to-cart request from the view model's current UI state and the selections passed
 * in, then returns the cart result flow from addProductToCartUseCase. The device passed to invoke
 * is kept only when trade-in info exists and the user has not denied it, and the payment option is
 * chosen before the call.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import kotlinx.coroutines.flow.Flow

/**
 * Invocable action that triggers the add-to-cart use case.
 */
internal class ProductDetailsViewModelAddSelectionsToCartClosure1x2(
    private val viewModel: ProductDetailsViewModel,
    private val selectedSku: String?,
    private val lineUserName: String?,
) : suspend (TradeInDevice?) -> Flow<DataResult<Cart, ApiError>> {
    override suspend fun invoke(device: TradeInDevice?): Flow<DataResult<Cart, ApiError>> {
        // A null selected SKU is sent as an empty string, as is a null line user name below.
        val sku = selectedSku ?: ""
        val tradeInInfo = viewModel.uiState.value.tradeInInfo
        val shouldVerifyTradeIn = tradeInInfo != null && !tradeInInfo.userDenied
        val deviceToTradeIn = if (shouldVerifyTradeIn) device else null

        // Only an explicit false forces FULL; null or true keeps viewModel.paymentOption.
        val paymentOption = if (viewModel.uiState.value.isEipEligible != null &&
            viewModel.uiState.value.isEipEligible == false
        ) {
            PaymentOption.FULL
        } else {
            viewModel.paymentOption
        }

        return viewModel.addProductToCartUseCase(
            sku,
            deviceToTradeIn,
            lineUserName ?: "",
            paymentOption,
            viewModel.uiState.value.customerLineData?.phoneNumber,
        )
    }
}
