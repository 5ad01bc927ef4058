/*
 * Serializable delivery window whose start and end dates are nullable strings.
 */
package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatedDelivery(
    val endDate: String?,
    val startDate: String?
)
