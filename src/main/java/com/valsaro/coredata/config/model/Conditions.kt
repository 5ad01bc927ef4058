/*
 * Serializable pair of an integer frequency and a uuidType string.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class Conditions(
    val frequency: Int,
    val uuidType: String
)
