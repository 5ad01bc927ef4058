/*
 * Handles a chosen shipping update. It first hands the UpdateShippingRequiredDetails to the view
 * model through saveEditShippingAddressDetail. It then reads the current CartUiState and calls
 * navigateToEditShippingAddress with the cart, line and external cart ids, a
 * PlaceOrderUiDisplayData price summary, the profile address and the transaction code. The summary
 * is built field for field the same way as in the no-argument edit-shipping action.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.State
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.extensions.formatAsCurrency

/**
 * Takes the view model as well as the navigation callback and state holder, so the update can be
 * stored before navigating.
 */
internal class CartScreenCartRouteClosure1x15(
    private val viewModel: CartViewModel,
    private val navigateToEditShippingAddress: (
        cartId: String,
        lineId: String,
        extCartId: String,
        cartPlaceOrderUiDisplayData: PlaceOrderUiDisplayData,
        profileAddress: ProfileAddress,
        transactionCode: TransactionCode
    ) -> Unit,
    private val uiState: State<CartUiState>
) : (UpdateShippingRequiredDetails) -> Unit {
    /**
     * The details arrive from the screen and are passed to the view model unchanged.
     */
    override fun invoke(it: UpdateShippingRequiredDetails) {
        // Saving runs before the state read and the navigation call. The display data below comes
        // from uiState, not from the saved details.
        viewModel.saveEditShippingAddressDetail(it)
        // The state is read at call time. payNowItemsTotal stays a raw amount while the other
        // price and tax fields become currency-formatted strings, and isPreOwned depends only on
        // whether subscriberDeviceDetails is non-null.
        val state = uiState.readCartUiState()
        // Throws IllegalStateException when profileAddress or transactionCode is null. An empty,
        // non-null accessoriesTotal gives a null accessoryTax.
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
