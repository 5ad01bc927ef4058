/*
 * Supplies a light or dark shipping palette for secondary text and icon fills, chosen by the
 * dark-mode flag, through a composition local nested inside the magenta theme; content reads it
 * via LocalTPayColors.current, which throws if read outside TMOCustomTheme.
 */
package com.valsaro.feature.commerce.presentationmodule.utils

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.theme.TMOThemeMagenta

// Has no default; must be provided by TMOCustomTheme before it is read
val LocalTPayColors: ProvidableCompositionLocal<ShippingThemeColors> = staticCompositionLocalOf { error("") }

/**
 * Text and icon fills share one value so secondary labels and icons match.
 */
val LightThemeColors = ShippingThemeColors(
    text = ShippingThemeTextColors(
        secondaryDefault = Color(0xFF121212)
    ),
    fill = ShippingThemeFillColors(
        secondaryIconDefault = Color(0xFF121212),
    )
)

val DarkThemeColors = ShippingThemeColors(
    text = ShippingThemeTextColors(
        secondaryDefault = Color(0xFFF8F8F8)
    ),
    fill = ShippingThemeFillColors(
        secondaryIconDefault = Color(0xFFF8F8F8)
    )
)

/**
 * Wraps content in the magenta theme and provides the shipping colors for light or dark mode.
 */
@Composable
fun TMOCustomTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    TMOThemeMagenta {
        // Passing isDarkTheme = true forces DarkThemeColors even when the system is in light mode.
        val tPayColors =  when (isDarkTheme) {
            true -> DarkThemeColors
            false -> LightThemeColors
        }
        // Being a static local, a change of palette recomposes all of content, not only its
        // readers.
        CompositionLocalProvider(LocalTPayColors provides tPayColors) {
            content()
        }
    }
}
