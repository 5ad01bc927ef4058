/*
 * Carries one nullable list price amount as a kotlinx.serialization data class.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.Serializable

@Serializable
data class ListPriceDto(
    val amount: Double?
)
