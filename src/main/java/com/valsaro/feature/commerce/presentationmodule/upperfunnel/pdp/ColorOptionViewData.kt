/*
 * Holds display data for one color choice: swatch image, name, selection and purchasability flags.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

data class ColorOptionViewData(
    val swatchUrl: String,
    val name: String,
    val isSelected: Boolean,
    val canBePurchased: Boolean
)
