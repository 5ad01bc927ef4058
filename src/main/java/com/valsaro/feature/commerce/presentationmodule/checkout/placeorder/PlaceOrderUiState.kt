/*
 * Holds the snapshot that the place-order screen renders: loading and submit-button flags,
 * customer and shipping details, selected store, payment card, formatted price lines, order
 * confirmation data and any error. As a data class it lets copy() produce updated states, while
 * the defaults describe the state before any data is loaded.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder.PlaceYourOrder
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.checkout.model.PaymentCardInfo
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ShippingBlockCopy
import com.valsaro.feature.commerce.presentationmodule.aal.AALJourneyType
import com.valsaro.feature.commerce.presentationmodule.aal.AALJourneyTypeState
import com.valsaro.feature.commerce.presentationmodule.cart.CartUiState

/**
 * Every property has a default, so PlaceOrderUiState() is the initial state: not loading, submit
 * disabled, UPGRADE transaction, ESIM SIM type, zero totals and no error. Price lines such as
 * total and subTotal are held as display strings, while totalAmount keeps a Double.
 * isFromPaymentScreen is the only var, so it can change on an existing instance without copy(),
 * and as a constructor property it still counts in equals and hashCode.
 */
data class PlaceOrderUiState(
    val isLoading: Boolean = false,
    val profileAddress: ProfileAddress? = null,
    val shippingBlockCopy: ShippingBlockCopy = ShippingBlockCopy(),
    val aalJourneyType: AALJourneyType = AALJourneyTypeState().launchJourneyType,
    val totalAmount: Double = 0.0,
    val total: String? = null,
    val subTotal: String? = null,
    val shippingCost: String? = null,
    val estimatedTax: String? = null,
    val dccTax: String? = null,
    val deviceTax: String? = null,
    val accessoriesTax: String? = null,
    val shippingTax: String? = null,
    val emailid: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val transactionCode: TransactionCode = TransactionCode.UPGRADE,
    val orderConfirmationData: OrderConfirmationData? = null,
    val accessoryCount:Int = 0,
    val paymentCardInfo:PaymentCardInfo ?= null,
    val isPaymentInfoSaved:Boolean = false,
    val simType:String = "ESIM",
    val shippingMethod:String = "",
    val error: ApplicationGlobalError? = null,
    val placeYourOrderScreenContent: PlaceYourOrder? = null,
    val selectedStore : Store? = null,
    val submitButtonEnabled: Boolean = false,
    val outstandingBalance : Double? = 0.0,
    val saving: Double? = 0.0,
    val estimatedShipFromToDate: String? = null,
    val cartUiState: CartUiState? = null,
    var isFromPaymentScreen: Boolean = false
)
