/*
 * Wraps a navigation callback as a no-argument action. When invoked, it reads the current
 * CartUiState from a Compose State and builds a PlaceOrderUiDisplayData summary of prices, taxes,
 * shipping, SIM and device details. It then passes that summary to navigateToEditShippingAddress,
 * together with the cart, line and external cart ids, the profile address and the transaction
 * code. Nothing is kept between calls, so each invocation reflects the state as it is at that
 * moment.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.State
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.extensions.formatAsCurrency

/**
 * Holds only the callback and the state holder. Implementing () -> Unit lets an instance be passed
 * wherever a plain click handler is expected.
 */
internal class CartScreenCartRouteClosure1x13x1(
    private val navigateToEditShippingAddress: (
        cartId: String,
        lineId: String,
        extCartId: String,
        cartPlaceOrderUiDisplayData: PlaceOrderUiDisplayData,
        profileAddress: ProfileAddress,
        transactionCode: TransactionCode
    ) -> Unit,
    private val uiState: State<CartUiState>
) : () -> Unit {
    /**
     * Most price fields become strings through formatAsCurrency, but payNowItemsTotal keeps the
     * raw amount. isPreOwned is true just when subscriberDeviceDetails is set, and a null
     * shippingMethod becomes an empty string.
     */
    override fun invoke() {
        // The state is read inside invoke, not at construction, so the values come from the time
        // of the call.
        val state = uiState.readCartUiState()
        // checkNotNull throws IllegalStateException if the profile address or transaction code is
        // still null, so this must only be reachable once both are loaded.
        // An empty, non-null accessoriesTotal gives a null accessoryTax.
        navigateToEditShippingAddress(
            state.cartId,
            state.lineId,
            state.extCartId,
            PlaceOrderUiDisplayData(
                payNowItemsTotal = state.pricingTotal?.payNowPrice?.salePrice?.amount,
                payNowTotalDue = state.totalPrice,
                devicePrice = state.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency(),
                deviceTax = state.device?.price?.priceSummary?.taxes?.payNowPrice?.salePrice?.amount?.formatAsCurrency(),
                accessoryTax = state.accessoriesTotal?.firstOrNull()?.taxes?.payNowPrice?.salePrice?.amount?.formatAsCurrency(),
                shippingCost = state.shippingCost,
                shippingTax = state.cartQuote?.shippingOptions?.tax?.amount?.formatAsCurrency(),
                totalTax = state.cartQuote?.pricing?.tax?.totalTax?.amount?.formatAsCurrency(),
                dccTax = state.dccCharges?.taxes?.payNowPrice?.salePrice?.amount?.formatAsCurrency(),
                imeiNumber = state.imeiNumber,
                accessoriesCount = state.accessoryCount,
                shippingMethod = state.shippingMethod.orEmpty(),
                simType = state.simType.uppercase(),
                isPreOwned = state.subscriberDeviceDetails != null,
                totalPromotionAmount = state.totalPromotionValue,
            ),
            checkNotNull(state.profileAddress),
            checkNotNull(state.transactionCode)
        )
    }
}
