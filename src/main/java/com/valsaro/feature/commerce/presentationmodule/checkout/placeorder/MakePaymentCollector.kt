/*
 * Turns each result of the payment request into UI state for the place order screen. An error
 * result hands the error and a retry action to the view model, clears loading and logs a warning.
 * A success result builds one OrderConfirmationData from the returned order's quote, mostly its
 * first line, plus values the view model already holds. It stores that data in the mutable UI
 * state and only then flags navigation to order confirmation. Any other result is ignored. The
 * collector keeps no state of its own; everything it reads or writes lives on the view model.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import android.util.Log
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.AccessoryUIData
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData
import com.valsaro.feature.commerce.presentationmodule.cart.getFormattedShippingDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects the order result of [PlaceOrderViewModel.makePayment] and updates the UI state.
 */
class MakePaymentCollector(
    val viewModel: PlaceOrderViewModel
) : FlowCollector<DataResult<Order, ApiError>> {

    /**
     * Flow collection waits for this call to return before it delivers the next result, so results
     * are handled one at a time.
     */
    override suspend fun emit(result: DataResult<Order, ApiError>) {
        handleOrderResponse(result)
    }

    /**
     * On success this throws IllegalStateException before any state changes if the card type, card
     * last four digits, device family name, memory or color is missing.
     */
    suspend fun handleOrderResponse(result: DataResult<Order, ApiError>) {
        when (result) {
            is DataResult.Error -> {
                // The retry action passed here calls makePayment again, so a retry from the error
                // state sends the whole payment request again.
                viewModel.updateStateWithError(result, PlaceOrderViewModelMakePaymentClosure1x1x2x1(viewModel))
                viewModel.setLoading(false)
                TmoLog.w("makePayment api error: $result")
            }
            is DataResult.Success -> {
                Log.d("amk", "Order api response: ${result.data}")
                // Only the first quote line's device sets the delivery window; a missing line,
                // device or date passes an empty string to the formatter.
                val shippingDateStart: String =
                    getFormattedShippingDate(
                        result.data.quote.lines?.firstOrNull()?.device?.availableFromDate ?: "",
                        false
                    )
                val shippingDateEnd: String =
                    getFormattedShippingDate(
                        result.data.quote.lines?.firstOrNull()?.device?.availableToDate ?: "",
                        false
                    )
                // Joined with a spaced dash, so a formatted start "X" and end "Y" give "X - Y".
                val shippingEstimatedDate = "$shippingDateStart - $shippingDateEnd"

                // Line-level fields come from the first quote line and may be null. simType falls
                // back to the view model's display data. Email, IMEI, transaction code, card
                // details, address, shipping method, savings and the trade-in flag come from the
                // view model, not from the order. autoPay is true only when hasAutoPayDiscount is
                // exactly true, so null counts as false. Each accessory maps to one
                // AccessoryUIData with its image, family name, quantity and color.
                val orderConfirmationData = OrderConfirmationData(
                    orderNumber = result.data.externalOrderNumber,
                    emailAddress = viewModel.uiState.value.emailid,
                    phoneNumber = result.data.quote.lines?.firstOrNull()?.phoneNumber,
                    simType = result.data.quote.lines?.firstOrNull()?.device?.simType
                        ?: viewModel.placeOrderDisplayData.simType,
                    imei = viewModel.placeOrderDisplayData.imeiNumber,
                    accountType = result.data.quote.lines?.firstOrNull()?.plan?.familyName,
                    monthlyCharge = result.data.quote.lines?.firstOrNull()?.plan?.price?.priceSummary?.monthlyPrice?.listPrice?.amount,
                    monthlyProratedCharge = result.data.quote.lines?.firstOrNull()?.plan?.price?.priceSummary?.monthlyPrice?.salePrice?.amount,
                    todaysTotal = result.data.quote.pricing.subTotal.priceSummary.payNowPrice.listPrice.display,
                    taxAmount = result.data.quote.pricing.tax?.totalTax?.display,
                    amountPaid = result.data.quote.pricing.total.payNowPrice.salePrice.display,
                    monthlyPriceAfterPromo = result.data.quote.pricing.subTotal.priceSummary.monthlyPrice.salePrice.display,
                    transactionCode = viewModel.transactionCode,
                    paymentType = viewModel.paymentCardInfo?.cardType
                        ?: throw IllegalStateException("Required value was null."),
                    paymentLast4Digits = viewModel.paymentCardInfo?.last4numbers
                        ?: throw IllegalStateException("Required value was null."),
                    shippingAddress = viewModel.address,
                    shippingMethod = viewModel.placeOrderDisplayData.shippingMethod,
                    skuCode = result.data.quote.lines?.firstOrNull()?.device?.imageUrl,
                    savingsDropDown = result.data.quote.lines?.firstOrNull()?.device?.price?.promotions ?: emptyList(),
                    deviceFee = result.data.quote.shippingOptions?.cost?.display.toString(),
                    deviceName = result.data.quote.lines?.firstOrNull()?.device?.familyName
                        ?: throw IllegalStateException("Required value was null."),
                    deviceMemory = result.data.quote.lines?.firstOrNull()?.device?.memory
                        ?: throw IllegalStateException("Required value was null."),
                    deviceColor = result.data.quote.lines?.firstOrNull()?.device?.color
                        ?: throw IllegalStateException("Required value was null."),
                    savings = viewModel.placeOrderDisplayData.savings,
                    tradeInText = viewModel.placeOrderDisplayData.isTradeIn,
                    autoPay = result.data.quote.lines?.first()?.monthly?.hasAutoPayDiscount == true,
                    estimatedDelivery = shippingEstimatedDate,
                    accessories = result.data.quote.accessories.map { accessory ->
                        AccessoryUIData(
                            imageUrl = accessory.imageUrl,
                            familyName = accessory.familyName,
                            quantity = accessory.quantity,
                            color = accessory.color
                        )
                    },
                    tradeIn = result.data.quote.lines?.firstOrNull()?.tradeIn
                )
                // The data is written before the navigation flag is set, so anything that reacts
                // to the flag already finds it in state. copy keeps every other field.
                viewModel.mutableUiState.update { oldState ->
                    oldState.copy(
                        orderConfirmationData = orderConfirmationData
                    )
                }
                viewModel.setReadyToNavigateToOrderConfirmation(true)
                TmoLog.d("makePayment api response: ${result.data}")
            }
            else -> Unit
        }
    }
}
