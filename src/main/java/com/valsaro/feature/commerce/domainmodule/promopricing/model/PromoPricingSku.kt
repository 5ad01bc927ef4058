/*
 * Holds one SKU's pricing: an FrpPrice, CrpPrice entries, sale and monthly-payment flags, and
 * promotions.
 */
package com.valsaro.feature.commerce.domainmodule.promopricing.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer requires FrpPrice, CrpPrice and ApplicablePromotion to be serializable
 * too.
 */
@Serializable
data class PromoPricingSku(
    val id: String,
    val skuCode: String,
    val frpPrice: FrpPrice,
    val crpPrices: List<CrpPrice>,
    val isOnSale: Boolean,
    val isMonthlyPaymentAvailable: Boolean,
    val subCategory: String,
    val applicablePromotions: List<ApplicablePromotion>,
)
