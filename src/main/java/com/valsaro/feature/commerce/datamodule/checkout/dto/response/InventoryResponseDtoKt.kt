/*
 * Turns checkout inventory DTOs into domain models as a chain: the response mapper maps each
 * inventory entry, each entry maps its SKU details, and each SKU detail maps its quantity. Null
 * DTO lists become empty lists, so the inventory and SKU lists built here are never null, and list
 * order is kept.
 */
@file:JvmName("InventoryResponseDtoKt")

package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import com.valsaro.feature.commerce.domainmodule.checkout.model.inventory.Inventory
import com.valsaro.feature.commerce.domainmodule.checkout.model.inventory.InventoryResponse
import com.valsaro.feature.commerce.domainmodule.checkout.model.inventory.Quantity
import com.valsaro.feature.commerce.domainmodule.checkout.model.inventory.SkuDetail

/**
 * Store-level fields pass through unchanged, and a store entry whose skuDetails is null maps to an
 * Inventory with zero SKUs.
 */
fun InventoryDto.toModel(): Inventory {
    return Inventory(
        displayMode = displayMode,
        skuDetails = this.skuDetails?.map { it.toModel() } ?: emptyList(),
        storeId = storeId,
        storeParticipation = storeParticipation
    )
}

/**
 * Entry point of the chain: a null inventory gives an InventoryResponse with an empty list.
 */
fun InventoryResponseDto.toModel(): InventoryResponse {
    return InventoryResponse(
        inventory = this.inventory?.map { it.toModel() } ?: emptyList()
    )
}

/**
 * Quantity goes through QuantityDto.toModel below, and the other fields are copied as they are.
 */
fun SkuDetailDto.toModel(): SkuDetail {
    return SkuDetail(
        availabilityMessage = availabilityMessage,
        availabilityStatus = availabilityStatus,
        quantity = quantity.toModel(),
        skuId = skuId,
        skuParticipation = skuParticipation
    )
}

/**
 * Copies all six quantity fields one to one with no arithmetic, so any relation between net,
 * threshold and reserved amounts comes from the source data.
 */
fun QuantityDto.toModel(): Quantity {
    return Quantity(
        availableQuantity = availableQuantity,
        inTransitQuantity = inTransitQuantity,
        netAvailableLessThresholdQuantity = netAvailableLessThresholdQuantity,
        netAvailableQuantity = netAvailableQuantity,
        reservedQuantity = reservedQuantity,
        thresholdQuantity = thresholdQuantity
        )
}
