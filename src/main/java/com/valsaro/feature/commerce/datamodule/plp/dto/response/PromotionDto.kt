package com.valsaro.feature.commerce.datamodule.plp.dto.response

import com.valsaro.feature.commerce.datamodule.common.dto.PriceItemDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object (DTO) representing a promotion.
 *
 * This class maps promotional details, including the promotion type,
 * discount value, promotion name, and identifier.
 *
 * @property promoType Type of the promotion.
 * @property discountValue The discount value of the promotion, represented as a [PriceItemDto].
 * @property promoName Name of the promotion.
 * @property promoId Identifier for the promotion.
 */
@Serializable
data class PromotionDto(
    @SerialName("promoType")
    val promoType: String? = null,

    @SerialName("discountValue")
    val discountValue: PriceItemDto? = null,

    @SerialName("promoName")
    val promoName: String? = null,

    @SerialName("promoId")
    val promoId: String? = null,
)
