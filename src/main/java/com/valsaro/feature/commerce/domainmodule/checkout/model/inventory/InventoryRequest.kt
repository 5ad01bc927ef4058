/*
 * Serializable payload of two string lists, locations and products, encoded by
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.inventory

import kotlinx.serialization.Serializable

@Serializable
data class InventoryRequest(
    val locations: List<String>,
    val products: List<String>

)
