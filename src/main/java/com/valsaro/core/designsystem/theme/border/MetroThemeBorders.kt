/*
 * Builds Metro's light and dark border schemes from the Metro design tokens, converting each
 * state's border token into a BorderStroke.
 */
package com.valsaro.core.designsystem.theme.border

import com.valsaro.design_tokens.MetroTokens

/**
 * As an object, it creates both schemes once, on first access, and every Metro ThemeScheme reuses
 * those same instances.
 */
internal object MetroThemeBorders {

    /**
     * The light variant reads the OnLight tokens. borderRadiusSize4 and weightSizeOne come from
     * tokens without a mode and are identical in both variants.
     */
    internal val lightThemeBorders = BrandBorderScheme(
        borderRadiusSize4 = MetroTokens.borderRadiusSize4,
        inputActive = MetroTokens.borderInputOnLightActive.toBorderStroke(),
        inputCritical = MetroTokens.borderInputOnLightCritical.toBorderStroke(),
        inputDefault = MetroTokens.borderInputOnLightDefault.toBorderStroke(),
        inputDisabled = MetroTokens.borderInputOnLightDisabled.toBorderStroke(),
        inputFilled = MetroTokens.borderInputOnLightFilled.toBorderStroke(),
        secondaryDefault = MetroTokens.borderSecondaryOnLightDefault.toBorderStroke(),
        secondaryDisabled = MetroTokens.borderSecondaryOnLightDisabled.toBorderStroke(),
        weightSizeOne = MetroTokens.borderWeightSize1,
    )

    /**
     * The dark variant has the same field order as the light one, with each OnLight token swapped
     * for its OnDark counterpart.
     */
    internal val darkThemeBorders = BrandBorderScheme(
        borderRadiusSize4 = MetroTokens.borderRadiusSize4,
        inputActive = MetroTokens.borderInputOnDarkActive.toBorderStroke(),
        inputCritical = MetroTokens.borderInputOnDarkCritical.toBorderStroke(),
        inputDefault = MetroTokens.borderInputOnDarkDefault.toBorderStroke(),
        inputDisabled = MetroTokens.borderInputOnDarkDisabled.toBorderStroke(),
        inputFilled = MetroTokens.borderInputOnDarkFilled.toBorderStroke(),
        secondaryDefault = MetroTokens.borderSecondaryOnDarkDefault.toBorderStroke(),
        secondaryDisabled = MetroTokens.borderSecondaryOnDarkDisabled.toBorderStroke(),
        weightSizeOne = MetroTokens.borderWeightSize1,
    )
}
