/*
 * Exposes shipping colors read from the LocalTPayColors composition local, so it can only be read
 * inside composable code.
 */
package com.valsaro.feature.commerce.presentationmodule.utils

import androidx.compose.runtime.Composable

object ShippingTheme {
    val colors: ShippingThemeColors
        @Composable get() = LocalTPayColors.current
}
