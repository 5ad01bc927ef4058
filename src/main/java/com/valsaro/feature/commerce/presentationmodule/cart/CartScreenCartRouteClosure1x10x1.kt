/*
 * Turns the current cart UI state into order display data when invoked and hands it, with the cart
 * identifiers, profile address and transaction code, to the agreement callback. Each field comes
 * from its own readCartUiState call rather than from one snapshot held in a local.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.State
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import java.util.Locale

/**
 * Builds the order display data from the current cart state and forwards it
 * together with the cart identifiers, profile address and transaction code.
 */
class CartScreenCartRouteClosure1x10x1(
    private val onAgreementButtonClicked: (String, String, String, PlaceOrderUiDisplayData, ProfileAddress, TransactionCode) -> Unit,
    private val uiState: State<CartUiState>
) : () -> Unit {
    /**
     * For example, with both dates present the result is the two formatted dates joined by " - ",
     * while an empty to-date alone makes the whole value "".
     */
    override fun invoke() {
        // Both dates must be non-empty to build a "from - to" range; otherwise the date is empty.
        // A null device or a null date also yields an empty date.
        val deliveryDate = if (uiState.readCartUiState().device?.availableFromDate?.isNotEmpty() == true && uiState.readCartUiState().device?.availableToDate?.isNotEmpty() == true) {
            "${getFormattedShippingDate(uiState.readCartUiState().device?.availableFromDate.orEmpty(), false)} - ${getFormattedShippingDate(uiState.readCartUiState().device?.availableToDate.orEmpty(), false)}"
        } else {
            ""
        }

        // All three identifiers are Strings passed by position, so swapping them at the call below
        // would still compile.
        val cartId = uiState.readCartUiState().cartId
        val lineId = uiState.readCartUiState().lineId
        val extCartId = uiState.readCartUiState().extCartId

        // Any null link in a price chain leaves that field null rather than failing; amountDueNow
        // keeps the raw amount while the others go through formatAsCurrency. accessoryAmount reads
        // only the first accessoriesTotal entry, so an empty list gives null. shippingType falls
        // back to "", simType is upper-cased with Locale.ROOT so the result does not vary with the
        // device locale, and isSwapAndUpgrade is true whenever subscriberDeviceDetails is present.
        val data = PlaceOrderUiDisplayData(
            amountDueNow = uiState.readCartUiState().pricingTotal?.payNowPrice?.salePrice?.amount,
            totalPrice = uiState.readCartUiState().totalPrice,
            deviceAmount = uiState.readCartUiState().priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency(),
            deviceTax = uiState.readCartUiState().device?.price?.priceSummary?.taxes?.payNowPrice?.salePrice?.amount?.formatAsCurrency(),
            accessoryAmount = uiState.readCartUiState().accessoriesTotal?.firstOrNull()?.taxes?.payNowPrice?.salePrice?.amount?.formatAsCurrency(),
            shippingCost = uiState.readCartUiState().shippingCost,
            shippingTax = uiState.readCartUiState().cartQuote?.shippingOptions?.tax?.amount?.formatAsCurrency(),
            totalQuote = uiState.readCartUiState().cartQuote?.pricing?.tax?.totalTax?.amount?.formatAsCurrency(),
            dccTax = uiState.readCartUiState().dccCharges?.taxes?.payNowPrice?.salePrice?.amount?.formatAsCurrency(),
            imei = uiState.readCartUiState().imeiNumber,
            accessoryCount = uiState.readCartUiState().accessoryCount,
            shippingType = uiState.readCartUiState().shippingMethod ?: "",
            simType = uiState.readCartUiState().simType.uppercase(Locale.ROOT),
            isSwapAndUpgrade = uiState.readCartUiState().subscriberDeviceDetails != null,
            amountDue = uiState.readCartUiState().outstandingBalance,
            totalPromotionValue = uiState.readCartUiState().totalPromotionValue,
            deliveryDate = deliveryDate
        )

        // A null profile address or transaction code makes error() throw IllegalStateException
        // while the arguments are evaluated, so the callback never runs with partial data.
        onAgreementButtonClicked(
            cartId,
            lineId,
            extCartId,
            data,
            uiState.readCartUiState().profileAddress ?: error("Required value was null."),
            uiState.readCartUiState().transactionCode ?: error("Required value was null."),
        )
    }
}
