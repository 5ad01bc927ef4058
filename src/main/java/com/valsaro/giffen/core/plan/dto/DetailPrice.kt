/*
 * Holds a serializable price as a Float amount with separate display text.
 */
package com.valsaro.giffen.core.plan.dto

import kotlinx.serialization.Serializable

@Serializable
data class DetailPrice (
    val amount: Float,
    val display: String
)
