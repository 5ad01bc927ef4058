/*
 * Consumes the order-placement flow and turns each result into either confirmation data or an
 * error state. On success it builds an OrderConfirmationData from two sources. The returned order
 * supplies pricing, shipping dates and the first quote line's device and plan. The view model
 * supplies email, card, address and display data. The result goes to the onSuccess callback. On
 * error it hands the result and a retry action to the view model and clears loading. Other result
 * variants are ignored.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import android.util.Log
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.AccessoryUIData
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData
import com.valsaro.feature.commerce.presentationmodule.utils.DisplayUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * onSuccess is supplied by the caller and receives the finished confirmation data. On success the
 * collector itself only builds that data and logs.
 */
class PlaceOrderResultCollector(
    private val viewModel: PlaceOrderViewModel,
    private val onSuccess: (OrderConfirmationData) -> Unit
) : FlowCollector<DataResult<Order, ApiError>> {

    override suspend fun emit(value: DataResult<Order, ApiError>) {
        handleOrderResult(value)
    }

    private suspend fun handleOrderResult(result: DataResult<Order, ApiError>) {
        when (result) {
            is DataResult.Success -> {
                Log.d("amk","Order api response: ${result.data}")

                // The shipping start date is read from the first quote line's device. A missing
                // line, device or date falls back to an empty string before formatting.
                val DatedataShipping =
                    result.data.quote.lines?.firstOrNull()?.device?.availableFromDate ?: ""
                val fromdate =
                    com.valsaro.feature.commerce.presentationmodule.cart.getFormattedShippingDate(
                        DatedataShipping,
                        false
                    )
                // This is the end of the shipping window, read the same way from availableToDate.
                // The start and end are later joined as "start - end" in dateShipping.
                val Datedata = result.data.quote.lines?.firstOrNull()?.device?.availableToDate ?: ""
                val shippingDate =
                    com.valsaro.feature.commerce.presentationmodule.cart.getFormattedShippingDate(
                        Datedata,
                        false
                    )
                // Free shipping shows the configured free label instead of the price
                val amount2 = if (result.data.quote.shippingOptions?.cost?.amount == 0.0) {
                    // The cost is compared exactly to 0.0, so only a cost of precisely zero shows
                    // the free label. If that label is not configured, amount2 is null and
                    // freeCost becomes an empty string.
                    viewModel.uiState.value.placeYourOrderScreenContent?.upgradeFlow?.freeLabel
                } else
                    result.data.quote.shippingOptions?.cost?.display


                // This object needs the view model's payment card info with both cardType and
                // last4numbers. It also needs a first quote line whose device has familyName,
                // memory and color. If any of these is null, an IllegalStateException is thrown
                // and onSuccess is never reached. Line-level fields come only from the first quote
                // line.
                val orderConfirmationData = OrderConfirmationData(
                    orderNumber = result.data.externalOrderNumber,
                    emailAddress = viewModel.uiState.value.emailid,
                    phoneNumber = DisplayUtils.phoneNumberFormatter(
                        result.data.quote.lines?.firstOrNull()?.phoneNumber.toString()
                    ),
                    simType = result.data.quote.lines?.firstOrNull()?.device?.simType
                        ?: viewModel.placeOrderDisplayData.simType,
                    imeiNumber = viewModel.placeOrderDisplayData.imeiNumber,
                    lineCost = result.data.quote.pricing.subTotal.priceSummary.payNowPrice.listPrice.display,
                    tax = result.data.quote.pricing.tax?.totalTax?.display,
                    total = result.data.quote.pricing.total.payNowPrice.salePrice.display,
                    monthlyLineCost =
                    result.data.quote.pricing.subTotal.priceSummary.monthlyPrice.salePrice.display,
                    isNewNo = result.data.quote.lines?.firstOrNull()?.plan?.familyName,
                    priceAmount = result.data.quote.lines?.firstOrNull()?.plan?.price?.priceSummary?.monthlyPrice?.salePrice?.amount,
                    listAmount = result.data.quote.lines?.firstOrNull()?.plan?.price?.priceSummary?.monthlyPrice?.listPrice?.amount,
                    tTransactionCode = viewModel.transactionCode,
                    cardType = viewModel.paymentCardInfo?.cardType
                        ?: throw IllegalStateException("Required value was null."),
                    cardNumber = viewModel.paymentCardInfo?.last4numbers
                        ?: throw IllegalStateException("Required value was null."),
                    address = viewModel.address,
                    shippingMethod = viewModel.placeOrderDisplayData.shippingMethod,
                    imageUrl = result.data.quote.lines?.firstOrNull()?.device?.imageUrl,
                    promotions = result.data.quote.lines?.firstOrNull()?.device?.price?.promotions?: emptyList(),
                    freeCost = amount2 ?: "",
                    familyName = result.data?.quote?.lines?.firstOrNull()?.device?.familyName?: throw IllegalStateException("Required value was null."),
                    selectedItemText = result.data?.quote?.lines?.firstOrNull()?.device?.memory?: throw IllegalStateException("Required value was null."),
                    color = result.data?.quote?.lines?.firstOrNull()?.device?.color?: throw IllegalStateException("Required value was null."),
                    savings = viewModel.placeOrderDisplayData.savings,
                    tradeIn = viewModel.placeOrderDisplayData.isTradeIn,
                    isPreferred = result.data.quote.lines?.first()?.monthly?.hasAutoPayDiscount
                        ?: false,
                    dateShipping = "$fromdate - $shippingDate",
                    accessories = result.data.quote.accessories.map { accessory ->
                        AccessoryUIData(
                            imageUrl = accessory.imageUrl,
                            familyName = accessory.familyName,
                            quantity = accessory.quantity,
                            color = accessory.color
                        )
                    },
                    tradeInValue = result.data.quote.lines?.firstOrNull()?.tradeIn

                )

                // apply makes the view model the receiver while onSuccess runs; the callback
                // itself receives only the confirmation data.
                viewModel.apply {
                    onSuccess(orderConfirmationData)
                }

                TmoLog.d("makePayment api response: ${result.data}")

            }

            is DataResult.Error -> {
                // The error and a retry action built around the view model go into its state.
                // Loading is then switched off so the screen leaves its progress state.
                viewModel.updateStateWithError(result, PlaceOrderViewModelPlaceOrderClosure1x1x2x1(viewModel))
                viewModel.setLoading(false)

                TmoLog.w("makePayment api error: $result")
            }

            else -> {}
        }
    }
}
