/*
 * Builds an order-summary payload from the current cart state and passes it to a callback together
 * with the cart id, shipping address and transaction code. The class is itself a no-argument
 * function, so it can be used directly as a click handler. It holds only the callback and the
 * State holder, and the cart values are read inside invoke each time it runs. Each call maps the
 * nested pricing fields into a PlaceOrderUiDisplayData and then calls the callback once.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.State
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.extensions.formatAsCurrency

internal class CartScreenCartRouteClosure1x11x1(
    private val onContinueButtonClicked: (String, PlaceOrderUiDisplayData, ProfileAddress, TransactionCode) -> Unit,
    private val uiState: State<CartUiState>
) : () -> Unit {

    override fun invoke() {
        // Because the state is read here rather than in the constructor, a click uses whatever
        // cart state the holder has at that moment.
        val cartUiState = readCartUiState(uiState)

        // Nullable amounts go through formatAsCurrency() before being passed on; only the two
        // totals stay raw. An empty accessoriesTotal gives an accessory tax of $0.00.
        val placeOrderData = PlaceOrderUiDisplayData(
            totalAmountDueNow = cartUiState.pricingTotal?.payNowPrice?.salePrice?.amount,
            totalAmountDueAfterDiscounts = cartUiState.totalPrice,
            priceSummaryPayNowSalePrice = cartUiState.priceSummary?.payNowPrice?.salePrice?.amount.formatAsCurrency(),
            deviceTax = cartUiState.device?.price?.priceSummary?.taxes?.payNowPrice?.salePrice?.amount.formatAsCurrency(),
            accessoriesTax = cartUiState.accessoriesTotal?.firstOrNull()?.taxes?.payNowPrice?.salePrice?.amount.formatAsCurrency(),
            shippingCost = cartUiState.shippingCost,
            shippingTax = cartUiState.cartQuote?.shippingOptions?.tax?.amount.formatAsCurrency(),
            taxesTotal = cartUiState.cartQuote?.pricing?.tax?.totalTax?.amount.formatAsCurrency(),
            dccCharges = cartUiState.dccCharges?.taxes?.payNowPrice?.salePrice?.amount.formatAsCurrency(),
            imeiNumber = cartUiState.imeiNumber,
            accessoriesCount = cartUiState.accessoryCount,
            shippingMethod = cartUiState.shippingMethod.orEmpty(),
            simType = cartUiState.simType.uppercase(),
            device = cartUiState.subscriberDeviceDetails != null,
            totalPromoPrice = cartUiState.totalPromotionValue
        )
        // Arguments are evaluated in order. If profileAddress or transactionCode is null,
        // checkNotNull throws IllegalStateException and the callback never runs, although
        // placeOrderData has already been built by then.
        onContinueButtonClicked.invoke(
            cartUiState.extCartId,
            placeOrderData,
            checkNotNull(cartUiState.profileAddress),
            checkNotNull(cartUiState.transactionCode)
        )
    }
}
