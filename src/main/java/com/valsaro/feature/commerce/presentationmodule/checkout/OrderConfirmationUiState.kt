/*
 * Holds, in one immutable value, everything the order confirmation view needs: a loading flag, an
 * optional error, and the order details such as accessories, address, shipping choice, devices,
 * pricing, plan, lines, confirmation content and port-in data.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.OrderConfirmation
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.domainmodule.cart.model.CartPlan
import com.valsaro.feature.commerce.domainmodule.cart.model.Device
import com.valsaro.feature.commerce.domainmodule.cart.model.Line
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInData
import com.valsaro.feature.commerce.domainmodule.cart.model.PriceSummary
import com.valsaro.feature.commerce.domainmodule.cart.model.Service
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.SubscriberDeviceDetails
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption

/**
 * All properties have defaults. All are null except two: isLoading starts false, and
 * transactionCode starts at ADDALINE. A state built without a transactionCode argument reads as an
 * add-a-line order, and null must be passed explicitly to clear it. Being a data class, changed
 * states can come from copy, and equality compares all sixteen properties.
 */
data class OrderConfirmationUiState(
    val isLoading: Boolean =false,
    val error: ApplicationGlobalError? = null,
    val orderNumber: String? = null,
    val accessories: List<Accessory>? = null,
    val profileAddress: ProfileAddress? =null,
    val shippingOptions: ShippingOption? =null,
    val subscriberDeviceDetails: SubscriberDeviceDetails? =null,
    val priceSummary: PriceSummary? =null,
    val transactionCode: TransactionCode?=TransactionCode.ADDALINE,
    val orderPlan: CartPlan? = null,
    val lines: List<Line>? = null,
    val device: Device? = null,
    val service: Service? = null,
    val orderConfirmationData: OrderConfirmationData? =null,
    val orderConfirmationScreenContent: OrderConfirmation? = null,
    val portInData: PortInData? = null,
)
