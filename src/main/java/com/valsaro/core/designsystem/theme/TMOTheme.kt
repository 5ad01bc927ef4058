/*
 * Exposes the brand theme's colors, spacing, typography, elevation, borders and
 * inverted-background flag as composable getters. Each getter reads the current value of a
 * composition local, so it works only inside composition and returns whatever the nearest
 * enclosing provider supplies.
 */
package com.valsaro.core.designsystem.theme

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.theme.border.BrandBorderScheme
import com.valsaro.core.designsystem.theme.colors.BrandColorScheme
import com.valsaro.core.designsystem.theme.elevation.BrandElevationScheme
import com.valsaro.core.designsystem.theme.spacing.BrandSpacingScheme
import com.valsaro.core.designsystem.theme.typography.BrandTypeScheme

/**
 * A collection of static access points for the currently applied brand theme.
 */
object TMOTheme {
    /**
     * Read on each access, not cached, so nested providers can override colors for a subtree.
     */
    val colors: BrandColorScheme
        @Composable
        get() = localColors.current
    val spacing: BrandSpacingScheme
        @Composable
        get() = localSpacing.current
    val types: BrandTypeScheme
        @Composable
        get() = localTypography.current
    /**
     * Reports whether the enclosing content sits on an inverted background, as set by its
     * provider.
     */
    val backgroundColorInverted: Boolean
        @Composable
        get() = LocalBackgroundColorInverted.current
    val elevation: BrandElevationScheme
        @Composable
        get() = localElevation.current
    val borders: BrandBorderScheme
        @Composable
        get() = localBorders.current
}
