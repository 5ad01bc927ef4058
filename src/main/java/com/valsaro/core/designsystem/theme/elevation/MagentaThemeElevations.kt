/*
 * Builds the Magenta brand's light and dark elevation schemes from MagentaTokens. Each scheme
 * passes the matching xs and xl tokens through toElevation.
 */
package com.valsaro.core.designsystem.theme.elevation

import com.valsaro.design_tokens.MagentaTokens

internal object MagentaThemeElevations {

    internal val lightThemeElevations = BrandElevationScheme(
        MagentaTokens.elevationOnLightXs.toElevation(),
        MagentaTokens.elevationOnLightXl.toElevation(),
    )

    internal val darkThemeElevations = BrandElevationScheme(
        MagentaTokens.elevationOnDarkXs.toElevation(),
        MagentaTokens.elevationOnDarkXl.toElevation(),
    )
}
