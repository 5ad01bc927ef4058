@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 *  A custom ripple theme that uses the DS focus background color, with the ripple
 *  alpha based on whether the system is in dark theme.
 */
object TMORippleTheme : RippleTheme {

    /**
     * The ripple color follows the brand focus background, so it changes with whichever color
     * scheme is currently provided.
     */
    @Composable
    override fun defaultColor(): Color = TMOTheme.colors.nativeFocusBackground

    /**
     * The second argument means light theme, hence the negation; light and dark use different
     * default alpha sets.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(defaultColor(), !isSystemInDarkTheme())
}
