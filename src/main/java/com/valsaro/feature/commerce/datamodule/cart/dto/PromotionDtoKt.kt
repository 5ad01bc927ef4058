/*
 * Converts a promotion DTO into the domain Promotion, mapping the nested price and credit DTOs
 * through their own toModel functions.
 */
@file:JvmName("PromotionDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.datamodule.promopricing.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Promotion

fun PromotionDto.toModel(): Promotion {
    // Null name and ids become empty strings, and null credits become an empty list.
    return Promotion(
        discountValue = this.discountValue.toModel(),
        promoType = this.promoType,
        promoName = this.promoName ?: "",
        promoId = this.promoId ?: "",
        promoGroupId = this.promoGroupId ?: "",
        promotionalCredits = this.promotionalCredits?.map { it.toModel() } ?: listOf()
    )
}
