/*
 * Groups the text and fill color sets that ShippingTheme.colors returns.
 */
package com.valsaro.feature.commerce.presentationmodule.utils

class ShippingThemeColors(
    val text: ShippingThemeTextColors,
    val fill: ShippingThemeFillColors
)
