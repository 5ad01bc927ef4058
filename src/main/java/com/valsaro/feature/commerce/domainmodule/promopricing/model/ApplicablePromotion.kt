package com.valsaro.feature.commerce.domainmodule.promopricing.model

import kotlinx.serialization.Serializable

/**
 * @constructor Constructs [ApplicablePromotion] data model class
 *
 * @param promoId Contains promotion identifier
 * @param promoDisplayName Defines promotion name
 * @param promotionalCredits Lists the promotional credits
 * @param discountValue Holds the discount value of the promotion
 * @param promoLongDescription Describes the promotion
 * @param groupPromoId Represents group promotion identifier
 * @param promotionTypes Holds the promotion types
 */
@Serializable
public data class ApplicablePromotion(
    val promoId: String,
    val promoDisplayName: String,
    val promotionalCredits: List<PromotionalCredit>?,
    val discountValue: DiscountValue?,
    val promoLongDescription: String,
    val groupPromoId: String,
    val promotionTypes: List<String>?,
)
