/*
 * Carries a promotion's id, name and long description as a kotlinx-serializable data class.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.Serializable

@Serializable
data class PromotionDto
constructor(val longDescription:String, val promoId:String, val promoName:String)
