/*
 * Builds the Metro brand's light and dark elevation schemes from MetroTokens. Each one converts
 * the on-light or on-dark xs and xl tokens with toElevation.
 */
package com.valsaro.core.designsystem.theme.elevation

import com.valsaro.design_tokens.MetroTokens

object MetroThemeElevations {

    internal val lightThemeElevations = BrandElevationScheme(
        MetroTokens.elevationOnLightXs.toElevation(),
        MetroTokens.elevationOnLightXl.toElevation(),
    )

    internal val darkThemeElevations = BrandElevationScheme(
        MetroTokens.elevationOnDarkXs.toElevation(),
        MetroTokens.elevationOnDarkXl.toElevation(),
    )
}
