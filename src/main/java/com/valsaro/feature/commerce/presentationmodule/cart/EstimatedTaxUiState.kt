/*
 * Holds the display strings for the estimated-tax breakdown; labels default to bracketed or plain
 * text, while the amounts start empty until they are filled.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

data class EstimatedTaxUiState(
    val estimatedString: String = "",
    val contentString: String = "",
    val contentStrin1: String = "",
    val deviceTaxLabel: String = "[Device tax]",
    val deviceTaxNum: String = "",
    val accessoriestaxLabel: String = "[Accessories tax]",
    val accessoriestaxNum: String = "",
    val shippingLabel: String = "Shipping",
    val shippingNum: String = "",
    val estimatedTaxdueToday: String = "",
)
