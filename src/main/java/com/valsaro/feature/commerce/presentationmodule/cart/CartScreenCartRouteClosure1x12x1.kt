/*
 * Builds the place-order payload from the current cart state and passes it to a callback together
 * with the cart id, shipping address and transaction code. The class is a no-argument function
 * that holds only the callback and the State holder. Each call reads the cart state and derives a
 * device shipping date range. It then fills a PlaceOrderUiDisplayData that also carries the
 * outstanding balance and that range, and invokes the callback once.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.State
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.extensions.formatAsCurrency

internal class CartScreenCartRouteClosure1x12x1(
    private val onPlaceOrderButtonClicked: (String, PlaceOrderUiDisplayData, ProfileAddress, TransactionCode) -> Unit,
    private val uiState: State<CartUiState>
) : () -> Unit {

    override fun invoke() {
        // The state is read once here, and the same snapshot feeds both the date check and the
        // payload below.
        val cartUiState = readCartUiState(uiState)
        // Shipping window shown only when both dates are present
        val dateRange = if (cartUiState.device?.availableFromDate.isNullOrEmpty().not()
            && cartUiState.device?.availableToDate.isNullOrEmpty().not()
        ) {
            "${
                getFormattedShippingDate(
                    cartUiState.device?.availableFromDate ?: "", false
                )
            } - ${
                getFormattedShippingDate(
                    cartUiState.device?.availableToDate ?: "", false
                )
            }"
        } else ""

        // The amounts follow one pattern: nullable amounts are formatted, while the pricingTotal
        // pay-now amount and totalPrice stay raw. Only the first accessoriesTotal entry supplies
        // accessoriesTax. For deviceAvailableDate, two present dates give "<formatted from> -
        // <formatted to>", and a null or empty date on either side gives an empty string.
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
            totalPromoPrice = cartUiState.totalPromotionValue,
            outstandingBalance = cartUiState.outstandingBalance,
            deviceAvailableDate = dateRange
        )
        // checkNotNull throws IllegalStateException when profileAddress or transactionCode is
        // null, so in that case the callback is skipped and the order is not placed.
        onPlaceOrderButtonClicked(
            cartUiState.extCartId,
            placeOrderData,
            checkNotNull(cartUiState.profileAddress),
            checkNotNull(cartUiState.transactionCode)
        )
    }
}
