/*
 * Turns each cart-quote result from a flow into cart screen state on the given CartViewModel. An
 * error is logged and passed to updateStateWithError along with a new
 * CartViewModelGetUpdatedCartQuotesClosure1x3x1 built from the same view model and flag. A success
 * first hands the quote to the analytics use case, then rewrites many UI-state fields in a single
 * update, mostly taken from the quote's first line. Unless isShippingUpdate is set, the shipping
 * method is then logged, and promotion and accessory totals are recomputed last.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects cart quotes result and updates state using a single copy() call.
 */
class CartViewModelGetUpdatedCartQuotesClosure1x3(
    private val viewModel: CartViewModel,
    private val isShippingUpdate: Boolean
) : FlowCollector<DataResult<CartQuote, ApiError>> {

    override suspend fun emit(value: DataResult<CartQuote, ApiError>) = onCartQuotesResult(value)

    private suspend fun onCartQuotesResult(result: DataResult<CartQuote, ApiError>) {
        // Any result that is neither Error nor Success is ignored.
        if (result is DataResult.Error) {
            TmoLog.e("getCartQuotesUseCase  Error:$result")
            viewModel.updateStateWithError(result, CartViewModelGetUpdatedCartQuotesClosure1x3x1(viewModel, isShippingUpdate))
        } else if (result is DataResult.Success) {
            TmoLog.d("getCartQuotesUseCase success")
            viewModel.cartAnalyticsParamsUseCase.setCartObjData(result.data)
            // A positive cost is formatted as currency; a cost of zero or less shows the screen's
            // free label, so 5.99 gives the formatted price and 0.0 gives the label. With no
            // shipping option or no cost, the value is an empty string.
            val shippingValue = result.data.shippingOptions?.cost?.amount?.let { shipping ->
                if (shipping > .0) shipping.formatAsCurrency()
                else viewModel.uiState.value.cartScreenContent
                    ?.addALineFlow?.freeLabel.toString()
            }.orEmpty()

            // One atomic copy replaces every field at once. When there are no lines, the id and
            // IMEI fall back to "no line", transactionCode falls back to UPGRADE, and the
            // line-derived nullable fields become null. Tax and the trade-in balance fall back to
            // 0.0.
            viewModel.cartUiStateFlow.update { current ->
                current.copy(
                    labelEipDisclaimerId = result.data.lines?.firstOrNull()?.id ?: "no line",
                    deviceImei = result.data.lines?.firstOrNull()?.device?.deviceImei ?: "no line",
                    planId = result.data.lines?.firstOrNull()?.plan,
                    extCartId = result.data.extCartId,
                    lineIds = viewModel.getLineIds(result.data.lines),
                    cartServices = result.data.lines?.firstOrNull()?.services?.firstOrNull(),
                    promotionsDevice = result.data.lines?.firstOrNull()?.device?.price?.promotions,
                    currentCharges = result.data.pricing.subTotal.charges.currentCharges,
                    subTotalPriceSummary = result.data.pricing.subTotal.priceSummary,
                    cartTotal = result.data.pricing.total,
                    subTotalAmount = result.data.pricing.total.payNowPrice.salePrice.amount.formatAsCurrency(),
                    isListMultiLines = result.data.lines?.toImmutableList(),
                    cartQuote = result.data,
                    shippingOptions = result.data.shippingOptions?.displayName,
                    shippingValue = shippingValue,
                    accessories = result.data.accessories,
                    accessoriesQty = result.data.accessoriesTotal.size,
                    accessoriesTotal = result.data.accessoriesTotal,
                    cartCharges = result.data.lines?.firstOrNull()?.charges?.firstOrNull()?.pricing,
                    transactionCode = result.data.lines?.firstOrNull()?.transactionCode
                        ?: TransactionCode.UPGRADE,
                    device = result.data.lines?.firstOrNull()?.device,
                    tax = result.data.pricing.tax?.totalTax?.amount ?: 0.0,
                    simType = result.data.lines?.firstOrNull()?.device?.simType.orEmpty(),
                    activationFeePrice = result.data.lines?.firstOrNull()
                        ?.tradeIn?.tradeInEipBalance ?: .0,
                    showDeviceProtection = !result.data.lines?.firstOrNull()?.device?.price
                        ?.promotions?.firstOrNull()?.promoId.isNullOrEmpty()
                )
            }

            // The log is skipped when this result comes from a shipping update.
            if (!isShippingUpdate) {
                val selectedShipping = result.data.shippingOptions?.displayName.toString()
                val shippingCost = result.data.shippingOptions?.cost?.amount?.formatAsCurrency()
                viewModel.logShippingMethodUpdate(
                    menuName = "Edit Shipping Method",
                    shippingMethodName = selectedShipping,
                    shippingCost = shippingCost.toString()
                )
            }

            // These run only on success, after the state update above.
            viewModel.updateTotalPromotionValue()
            viewModel.calculateAccessoriesTotals()
        }
    }
}
