/*
 * Bundles one brand's colors, typography, spacing, borders and elevations into a single value, and
 * offers four factories, one for each pairing of brand (Magenta, Metro) and mode (light, dark).
 * Each factory pulls its parts from that brand's token holders. Typography and spacing come from
 * the same source in both modes, while colors, borders and elevations switch between the light and
 * dark sets.
 */
package com.valsaro.core.designsystem.theme

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.theme.border.BrandBorderScheme
import com.valsaro.core.designsystem.theme.border.MagentaThemeBorders
import com.valsaro.core.designsystem.theme.border.MetroThemeBorders
import com.valsaro.core.designsystem.theme.colors.BrandColorScheme
import com.valsaro.core.designsystem.theme.colors.MagentaThemeColors
import com.valsaro.core.designsystem.theme.colors.MetroThemeColors
import com.valsaro.core.designsystem.theme.elevation.BrandElevationScheme
import com.valsaro.core.designsystem.theme.elevation.MagentaThemeElevations
import com.valsaro.core.designsystem.theme.elevation.MetroThemeElevations
import com.valsaro.core.designsystem.theme.spacing.BrandSpacingScheme
import com.valsaro.core.designsystem.theme.spacing.MagentaThemeSpacing
import com.valsaro.core.designsystem.theme.spacing.MetroThemeSpacing
import com.valsaro.core.designsystem.theme.typography.BrandTypeScheme
import com.valsaro.core.designsystem.theme.typography.MagentaThemeTypes
import com.valsaro.core.designsystem.theme.typography.MetroThemeTypes

/**
 * Data object for all the stylized Values.
 * Basically all the design tokens.
 */
data class ThemeScheme(
    // Colors
    val colorScheme: BrandColorScheme,

    // Typography
    val typeScheme: BrandTypeScheme,

    // Measures
    val spacingScheme: BrandSpacingScheme,

    // Borders
    val borderScheme: BrandBorderScheme,

    // Elevation
    val elevationScheme: BrandElevationScheme,
) {
    companion object {

        /**
         * The dark Magenta scheme combines the dark colors, borders and elevations with the shared
         * Magenta typesets and spacing.
         */
        @Composable
        fun magentaDark() =
            ThemeScheme(
                colorScheme = MagentaThemeColors.getDarkThemeColors(),
                typeScheme = MagentaThemeTypes.getTypesets(),
                spacingScheme = MagentaThemeSpacing.spacing,
                borderScheme = MagentaThemeBorders.darkThemeBorders,
                elevationScheme = MagentaThemeElevations.darkThemeElevations,
            )

        /**
         * This matches magentaDark except that colors, borders and elevations use the light sets;
         * swapping those three parts is the whole light/dark difference.
         */
        @Composable
        fun magentaLight() =
            ThemeScheme(
                colorScheme = MagentaThemeColors.getLightThemeColors(),
                typeScheme = MagentaThemeTypes.getTypesets(),
                spacingScheme = MagentaThemeSpacing.spacing,
                borderScheme = MagentaThemeBorders.lightThemeBorders,
                elevationScheme = MagentaThemeElevations.lightThemeElevations,
            )

        /**
         * This is the Metro counterpart of magentaDark, drawing every part from the Metro holders
         * instead of the Magenta ones.
         */
        @Composable
        fun metroDark() =
            ThemeScheme(
                colorScheme = MetroThemeColors.getDarkThemeColors(),
                typeScheme = MetroThemeTypes.getTypesets(),
                spacingScheme = MetroThemeSpacing.spacing,
                borderScheme = MetroThemeBorders.darkThemeBorders,
                elevationScheme = MetroThemeElevations.darkThemeElevations,
            )

        /**
         * This is the light Metro scheme. Keep its part list in step with the other three
         * factories, since any new ThemeScheme field must be supplied in each.
         */
        @Composable
        fun metroLight() =
            ThemeScheme(
                colorScheme = MetroThemeColors.getLightThemeColors(),
                typeScheme = MetroThemeTypes.getTypesets(),
                spacingScheme = MetroThemeSpacing.spacing,
                borderScheme = MetroThemeBorders.lightThemeBorders,
                elevationScheme = MetroThemeElevations.lightThemeElevations,
            )
    }
}
