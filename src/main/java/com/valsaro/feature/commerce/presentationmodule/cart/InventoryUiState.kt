/*
 * Tracks stock availability and checkout clicks, defaulting to in stock and not clicked.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

data class InventoryUiState(
    var isItemInStock: Boolean = true,
    var isCheckOutButtonClick: Boolean = false
)
