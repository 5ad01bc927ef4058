/*
 * Decodes one landing-page promotion and maps it to the domain PromotionList through toModel,
 * which copies all ten fields unchanged.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.PromotionList
import kotlinx.serialization.Serializable

/**
 * One promotion tile of the shop landing page as AEM sends it; a missing value decodes as empty.
 */
@Serializable
data class PromotionListDto(
    val promotionId: String = "",
    val promotionName: String = "",
    val promotionHeader: String = "",
    val promotionDescription: String = "",
    val promoBoxRedirectionURL: String = "",
    val thumbnail: String = "",
    val isAllDevices: Boolean = false,
    val bgColor: String = "",
    val titleColor: String = "",
    val descriptionColor: String = "",
)

/**
 * Named arguments let isAllDevices sit last here without binding to the wrong parameter, so this
 * list need not follow the domain constructor's order.
 */
fun PromotionListDto.toModel() = PromotionList(
    promotionId = promotionId,
    promotionName = promotionName,
    promotionHeader = promotionHeader,
    promotionDescription = promotionDescription,
    promoBoxRedirectionURL = promoBoxRedirectionURL,
    thumbnail = thumbnail,
    bgColor = bgColor,
    titleColor = titleColor,
    descriptionColor = descriptionColor,
    isAllDevices = isAllDevices,
)
