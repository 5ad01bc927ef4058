package com.valsaro.giffen.core.plan

import kotlinx.serialization.Serializable

/**
 * line of a cart, either primary or not
 */
@Serializable
data class CartLine(
    val lineCounter: Int,
    val isPrimary: Boolean,
    val lineId: String
)
