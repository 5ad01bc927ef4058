/*
 * Builds Magenta's light and dark border schemes from the Magenta design tokens, turning each
 * state's border token into a BorderStroke through toBorderStroke.
 */
package com.valsaro.core.designsystem.theme.border

import com.valsaro.design_tokens.MagentaTokens

/**
 * Kotlin initializes both vals the first time this object is accessed. Every ThemeScheme that
 * reads them then shares the same two BrandBorderScheme instances instead of building new ones per
 * call.
 */
internal object MagentaThemeBorders {

    /**
     * The light variant reads the OnLight tokens. Radius and weight come from tokens without a
     * mode, so they match the dark variant.
     */
    internal val lightThemeBorders = BrandBorderScheme(
        borderRadiusSize4 = MagentaTokens.borderRadiusSize4,
        inputActive = MagentaTokens.borderInputOnLightActive.toBorderStroke(),
        inputCritical = MagentaTokens.borderInputOnLightCritical.toBorderStroke(),
        inputDefault = MagentaTokens.borderInputOnLightDefault.toBorderStroke(),
        inputDisabled = MagentaTokens.borderInputOnLightDisabled.toBorderStroke(),
        inputFilled = MagentaTokens.borderInputOnLightFilled.toBorderStroke(),
        secondaryDefault = MagentaTokens.borderSecondaryOnLightDefault.toBorderStroke(),
        secondaryDisabled = MagentaTokens.borderSecondaryOnLightDisabled.toBorderStroke(),
        weightSizeOne = MagentaTokens.borderWeightSize1,
    )

    /**
     * The dark variant mirrors the light one field for field, replacing each OnLight token with
     * its OnDark counterpart.
     */
    internal val darkThemeBorders = BrandBorderScheme(
        borderRadiusSize4 = MagentaTokens.borderRadiusSize4,
        inputActive = MagentaTokens.borderInputOnDarkActive.toBorderStroke(),
        inputCritical = MagentaTokens.borderInputOnDarkCritical.toBorderStroke(),
        inputDefault = MagentaTokens.borderInputOnDarkDefault.toBorderStroke(),
        inputDisabled = MagentaTokens.borderInputOnDarkDisabled.toBorderStroke(),
        inputFilled = MagentaTokens.borderInputOnDarkFilled.toBorderStroke(),
        secondaryDefault = MagentaTokens.borderSecondaryOnDarkDefault.toBorderStroke(),
        secondaryDisabled = MagentaTokens.borderSecondaryOnDarkDisabled.toBorderStroke(),
        weightSizeOne = MagentaTokens.borderWeightSize1,
    )
}
