/*
 * Serializable record of one promotion; each of its three fields may be null.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.Serializable

@Serializable
data class PromotionDto(
    val longDescription : String?,
    val promoId : String?,
    val promoName : String?
)
