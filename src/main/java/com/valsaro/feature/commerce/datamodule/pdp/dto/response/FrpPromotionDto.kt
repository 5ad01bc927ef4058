/*
 * Describes a promotion by id, name and long description; every field defaults to null.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class FrpPromotionDto(
    val promoId: String? = null,
    val longDescription: String? = null,
    val promoName: String? = null
)
