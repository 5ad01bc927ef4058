/*
 * Bundles three text labels with a list of PromotionList entries into one serializable value that
 * Compose treats as immutable.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ShopPromotion (
    val promotionLabel: String,
    val promotionLeftLabel:String,
    val promotionRightLabel:String,
    val promotionList: List<PromotionList>
)
