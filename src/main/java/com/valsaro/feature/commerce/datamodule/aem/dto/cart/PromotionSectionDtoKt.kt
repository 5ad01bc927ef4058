/*
 * Maps the promotion DTO to the domain PromotionSection.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.PromotionSection

fun PromotionSectionDto.toModel(): PromotionSection = PromotionSection(
    promotionLabel = promotionLabel,
    appliedLabel = appliedLabel,
    autoPayDiscount = autoPayDiscount ?: ""
)
