/*
 * Builds a Compose theme from a ThemeScheme and the dark-mode flag that goes with it. TMOTheme
 * converts the brand colors into a Material 3 ColorScheme for MaterialTheme, then exposes every
 * brand scheme, the ripple theme, a default text style and a content color to its content through
 * composition locals. TMOThemeMagenta and TMOThemeMetro only choose the light or dark scheme and
 * pass the same flag on, so the Material and brand colors stay in step. The file-level suppression
 * lets it reference error-level deprecated APIs such as LocalRippleTheme.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.valsaro.core.designsystem.theme.border.BrandBorderScheme
import com.valsaro.core.designsystem.theme.colors.BrandColorScheme
import com.valsaro.core.designsystem.theme.elevation.BrandElevationScheme
import com.valsaro.core.designsystem.theme.spacing.BrandSpacingScheme
import com.valsaro.core.designsystem.theme.typography.BrandTypeScheme

/**
 * These locals have no usable default, so reading one in a composable not wrapped by TMOTheme
 * throws. Being static, a change to a provided value recomposes the whole subtree below it.
 */
val localColors = staticCompositionLocalOf<BrandColorScheme> { error("") }
val localTypography = staticCompositionLocalOf<BrandTypeScheme> { error("") }
val localSpacing = staticCompositionLocalOf<BrandSpacingScheme> { error("") }
val localBorders = staticCompositionLocalOf<BrandBorderScheme> { error("") }
val localElevation = staticCompositionLocalOf<BrandElevationScheme> { error("") }

/**
 * TMOTheme provides false at the root; nested code can provide true for an inverted region.
 */
val LocalBackgroundColorInverted: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf<Boolean> { error("") }

@Composable
fun TMOTheme(
    themeScheme: ThemeScheme,
    isDarkTheme: Boolean,
    content: @Composable () -> Unit
) {
    // This runs on every recomposition, and isDarkTheme picks the dark or light Material builder
    // below.
    val materialColorScheme = themeScheme.colorScheme.toMaterialColorScheme(isDarkTheme)

    MaterialTheme(
        colorScheme = materialColorScheme,
        content = {
            CompositionLocalProvider(
                localColors provides themeScheme.colorScheme,
                localTypography provides themeScheme.typeScheme,
                localSpacing provides themeScheme.spacingScheme,
                localBorders provides themeScheme.borderScheme,
                localElevation provides themeScheme.elevationScheme,
                LocalRippleTheme provides TMORippleTheme,
                LocalTextStyle provides themeScheme.typeScheme.bodyLgRegular,
                LocalContentColor provides themeScheme.colorScheme.text.highContrastPrimary,
                LocalBackgroundColorInverted provides false,
            ) {
                content()
            }
        }
    )
}

@Composable
fun TMOThemeMagenta(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // With the default flag, a device in dark mode gets magentaDark() and isDarkTheme = true.
    val themeScheme = if (darkTheme) {
        ThemeScheme.magentaDark()
    } else {
        ThemeScheme.magentaLight()
    }

    TMOTheme(
        themeScheme = themeScheme,
        isDarkTheme = darkTheme,
        content = content
    )
}

@Composable
fun TMOThemeMetro(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val themeScheme = if (darkTheme) {
        ThemeScheme.metroDark()
    } else {
        ThemeScheme.metroLight()
    }

    TMOTheme(
        themeScheme = themeScheme,
        isDarkTheme = darkTheme,
        content = content
    )
}

// Maps the brand colors onto a Material 3 color scheme; unset roles keep Material's defaults.
fun BrandColorScheme.toMaterialColorScheme(isDarkTheme: Boolean): ColorScheme {
    // Only five roles are set. Surface tint differs by mode: grayscale800 when dark and
    // grayscale100 when light.
    return if (isDarkTheme) {
        darkColorScheme(
            onPrimary = this.text.highContrastPrimary,
            onSecondary = this.text.highContrastSecondary,
            surface = this.fill.backgroundPrimary,
            onSurface = this.text.highContrastPrimary,
            surfaceTint = this.brand.grayscale800,
        )
    } else {
        lightColorScheme(
            onPrimary = this.text.highContrastPrimary,
            onSecondary = this.text.highContrastSecondary,
            surface = this.fill.backgroundPrimary,
            onSurface = this.text.highContrastPrimary,
            surfaceTint = this.brand.grayscale100,
        )
    }
}
