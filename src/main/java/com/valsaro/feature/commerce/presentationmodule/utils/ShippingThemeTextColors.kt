/*
 * Holds the shipping theme's single secondary default text color.
 */
package com.valsaro.feature.commerce.presentationmodule.utils

import androidx.compose.ui.graphics.Color

class ShippingThemeTextColors(
    val secondaryDefault: Color
)
