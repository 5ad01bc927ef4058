/*
 * Immutable text set for the store pickup bottom sheet, including its empty-list messages.
 */
package com.valsaro.feature.commerce.presentationmodule.utils

data class StorePickUpState(
    val bottomSheetTitle: String,
    val todaysTime: String,
    val btnUpdate: String,
    val emptyListDescription: String,
    val emptyListTitle: String
)
