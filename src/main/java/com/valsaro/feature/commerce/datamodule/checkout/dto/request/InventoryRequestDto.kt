/*
 * Serializable request body holding two string lists, locations and products, which the type
 * allows to be empty.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class InventoryRequestDto(
    val locations: List<String>,
    val products: List<String>,
)
