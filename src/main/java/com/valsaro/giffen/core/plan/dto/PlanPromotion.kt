/*
 * Serializable promotion record whose two fields default to null when absent.
 */
package com.valsaro.giffen.core.plan.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlanPromotion(
    val promoId: String? = null,
    val promotionText: String? = null
)
