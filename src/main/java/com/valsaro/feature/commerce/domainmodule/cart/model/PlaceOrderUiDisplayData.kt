package com.valsaro.feature.commerce.domainmodule.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The cart's totals as already formatted for display, carried from the cart through the address,
 * agreement and place-order screens.
 */
@Parcelize
@Serializable
data class PlaceOrderUiDisplayData(
    val totalAmountDueNow: Double?,
    val totalAmountDueAfterDiscounts: String?,
    val priceSummaryPayNowSalePrice: String?,
    val deviceTax: String?,
    val accessoriesTax: String?,
    val shippingCost: String?,
    val shippingTax: String?,
    val taxesTotal: String?,
    val dccCharges: String?,
    val imeiNumber: String,
    val accessoriesCount: Int,
    val shippingMethod: String,
    val simType: String,
    val device: Boolean,
    val totalPromoPrice: Double,
    val outstandingBalance: Double = 0.0,
    val deviceAvailableDate: String? = null,
) : Parcelable {

    /** The same data under the names the edit-address and agreement flows pass. */
    constructor(
        payNowItemsTotal: Double?,
        payNowTotalDue: String?,
        devicePrice: String?,
        deviceTax: String?,
        accessoryTax: String?,
        shippingCost: String?,
        shippingTax: String?,
        totalTax: String?,
        dccTax: String?,
        imeiNumber: String,
        accessoriesCount: Int,
        shippingMethod: String,
        simType: String,
        isPreOwned: Boolean,
        totalPromotionAmount: Double,
    ) : this(
        totalAmountDueNow = payNowItemsTotal, totalAmountDueAfterDiscounts = payNowTotalDue,
        priceSummaryPayNowSalePrice = devicePrice, deviceTax = deviceTax, accessoriesTax = accessoryTax,
        shippingCost = shippingCost, shippingTax = shippingTax, taxesTotal = totalTax, dccCharges = dccTax,
        imeiNumber = imeiNumber, accessoriesCount = accessoriesCount, shippingMethod = shippingMethod,
        simType = simType, device = isPreOwned, totalPromoPrice = totalPromotionAmount,
    )

    /** The same data under the names the agreement button passes, delivery window first. */
    constructor(
        deliveryDate: String?,
        amountDueNow: Double?,
        totalPrice: String?,
        deviceAmount: String?,
        deviceTax: String?,
        accessoryAmount: String?,
        shippingCost: String?,
        shippingTax: String?,
        totalQuote: String?,
        dccTax: String?,
        imei: String,
        accessoryCount: Int,
        shippingType: String,
        simType: String,
        isSwapAndUpgrade: Boolean,
        amountDue: Double,
        totalPromotionValue: Double,
    ) : this(
        totalAmountDueNow = amountDueNow, totalAmountDueAfterDiscounts = totalPrice,
        priceSummaryPayNowSalePrice = deviceAmount, deviceTax = deviceTax, accessoriesTax = accessoryAmount,
        shippingCost = shippingCost, shippingTax = shippingTax, taxesTotal = totalQuote, dccCharges = dccTax,
        imeiNumber = imei, accessoriesCount = accessoryCount, shippingMethod = shippingType, simType = simType,
        device = isSwapAndUpgrade, totalPromoPrice = totalPromotionValue, outstandingBalance = amountDue,
        deviceAvailableDate = deliveryDate,
    )
}
