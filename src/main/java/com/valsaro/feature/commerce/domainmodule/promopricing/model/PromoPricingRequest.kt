/*
 * Bundles family, plan, transaction and trade-in inputs for one promo pricing query; if omitted,
 * trade-in model defaults to null, skipTradeIn to false and device condition to true.
 */
package com.valsaro.feature.commerce.domainmodule.promopricing.model

public data class PromoPricingRequest(
    val familyCategory: String,
    val tradeInIntent: Boolean,
    val transactionType: String,
    val tradeInDeviceModel: String? = null,
    val familyCode: String,
    val plan: String,
    val skipTradeIn: Boolean = false,
    val deviceInGoodCondition: Boolean? = true,
)
