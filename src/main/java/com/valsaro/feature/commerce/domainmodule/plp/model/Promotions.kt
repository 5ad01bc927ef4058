/*
 * Serializable, mutable record of one promotion; every property has a default, so decoding still
 * succeeds when keys are absent.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

@Serializable
data class Promotions(
    var promoId: String? = null,
    var promoDisplayName: String? = null,
    var promotionalCredits: List<PromotionalCredits>? = emptyList(),
    var discountValue: DiscountValue? = null,
    var promoLongDescription: String? = null,
)
