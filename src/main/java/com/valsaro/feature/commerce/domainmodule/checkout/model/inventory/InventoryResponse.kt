/*
 * Serializable wrapper whose single field holds a list of Inventory values.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.inventory

import kotlinx.serialization.Serializable

@Serializable
data class InventoryResponse(val inventory: List<Inventory>)
