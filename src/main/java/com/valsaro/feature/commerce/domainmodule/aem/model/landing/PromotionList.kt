package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * One promotion tile of the shop landing carousel; colours are hex strings such as "#FF00CD".
 */
@Serializable
@Immutable
data class PromotionList(
    val promotionId: String,
    val promotionName: String,
    val promotionHeader: String,
    val promotionDescription: String,
    val promoBoxRedirectionURL: String,
    val thumbnail: String,
    val bgColor: String,
    val titleColor: String,
    val descriptionColor: String,
    val isAllDevices: Boolean = false,
)
