/*
 * Pairs a required lineId with an iccId that defaults to null when omitted.
 */
package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

@Serializable
data class IccIds(
    val lineId: String,
    val iccId: String? = null
)
