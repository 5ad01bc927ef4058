/*
 * Holds the fill color that the shipping theme uses for secondary icons.
 */
package com.valsaro.feature.commerce.presentationmodule.utils

import androidx.compose.ui.graphics.Color

class ShippingThemeFillColors(
    val secondaryIconDefault: Color
)
