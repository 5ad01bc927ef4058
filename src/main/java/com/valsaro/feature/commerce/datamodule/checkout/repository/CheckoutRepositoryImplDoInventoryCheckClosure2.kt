/*
 * Turns an inventory response into a list of domain Inventory items, one per entry, by calling
 * toModel on each entry in the response order.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.feature.commerce.datamodule.checkout.dto.response.InventoryResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.checkout.model.inventory.Inventory

internal object CheckoutRepositoryImplDoInventoryCheckClosure2 : (InventoryResponseDto) -> List<Inventory> {
    override fun invoke(dto: InventoryResponseDto): List<Inventory> {
        // A null inventory field gives an empty list, so callers never get null.
        return dto.inventory?.map { it.toModel() } ?: emptyList()
    }
}
