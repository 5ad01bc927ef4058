/*
 * Holds everything the cart screen renders as one value: loading and error flags, cart lines and
 * device, plan and service, price, tax and accessory totals, shipping and store pickup choices,
 * promotions and screen content. Every property has a default, so CartUiState() gives a
 * non-loading state with no error and no data, and callers fill in only what they have. Because it
 * is a data class, a changed state comes from copy(), and equals compares every constructor
 * property, including the var ones.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Immutable
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ProductDetailViewContent
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ReviewCart
import com.valsaro.feature.commerce.domainmodule.cart.model.AccessoriesTotal
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.domainmodule.cart.model.CartPlan
import com.valsaro.feature.commerce.domainmodule.cart.model.CurrentCharges
import com.valsaro.feature.commerce.domainmodule.cart.model.Device
import com.valsaro.feature.commerce.domainmodule.cart.model.Line
import com.valsaro.feature.commerce.domainmodule.cart.model.PriceSummary
import com.valsaro.feature.commerce.domainmodule.cart.model.Promotion
import com.valsaro.feature.commerce.domainmodule.cart.model.Service
import com.valsaro.feature.commerce.domainmodule.cart.model.Total
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.SubscriberDeviceDetails
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.common.model.Pricing
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.PromotionUiState
import kotlinx.collections.immutable.ImmutableList

@Immutable
data class   CartUiState(
    val isLoading: Boolean = false,
    val isEmptyCart: Boolean = false,
    val error: ApplicationGlobalError? = null,
    val linesList: ImmutableList<Line>? = null,
    val lineName: String? = "",
    val phoneNumber: String = "",
    val imeiNumber: String = "",
    val device: Device? = null,
    val profileId: String = "",
    val cartScreenContent: ReviewCart? = null,
    val hasError: Boolean = false,
    val showProtectionPlan: Boolean = false,
    val cartPlan: CartPlan? = null,
    val service: Service? = null,
    val profileAddress: ProfileAddress? = null,
    val shippingOptionsList: List<ShippingOption>? = null,
    val bopisShippingOptionsList: List<ShippingOption>? = null,
    val currentCharges: CurrentCharges? = null,
    val dccCharges: Pricing? = null,
    val accessories: List<Accessory>? = null,
    val accessoriesTotal: List<AccessoriesTotal>? = null,
    var accessoriesTotalTax: Double = 0.0,
    var accessoriesDueMonthlyTotal: Double = 0.0,
    var accessoriesDueTodayTotal: Double = 0.0,
    var accessoryTax: Double = 0.0,
    val promotions: List<Promotion>? = null,
    val cartQuote: CartQuote? = null,
    val priceSummary: PriceSummary? = null,
    val subscriberDeviceDetails: SubscriberDeviceDetails? = null,
    var totalPrice: String? = "",
    var shippingCost: String? = "",
    var totalPromotionValue: Double = 0.0,
    val cartId: String = "",
    val lineId: String = "",
    val pricingTotal: Total? = null,
    val extCartId: String = "",
    val lineIdList:List<String>?=null,
    val transactionCode: TransactionCode? = null,
    val accessoryCount: Int = 0,
    val estimatedTax: Double = 0.0,
    val shippingMethod: String ? = null,
    val simType: String = "ESIM",
    var isNavigatedBackFromShippingModel: Boolean = false,
    var isStorePickupSelected: Boolean = false,
    var selectedStore: Store? = null,
    var isButtonClicked: Boolean = false,
    var isStoreNameUpdate: Boolean = false,
    var isUpdatedAddress: Boolean = false,
    var outstandingBalance : Double = 0.0,
    var isEipOrder: Boolean = false,
    var isPromotionsAvailable : Boolean = false,
    var promotionUiState : PromotionUiState? = null,
    val productDetailViewContent: ProductDetailViewContent?=null,
    var isLocationChanged: Boolean = false
)
