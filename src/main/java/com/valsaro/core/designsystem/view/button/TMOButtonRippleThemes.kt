@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.helpers.createRippleColor
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Ripple of the primary button: its pressed fill, darkened by createRippleColor so that it shows
 * on the button's own background.
 */
internal object TMOPrimaryButtonRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = createRippleColor(TMOTheme.colors.fill.primaryPressed)

    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(defaultColor(), !isSystemInDarkTheme())
}

/**
 * Ripple of the secondary button: its pressed fill, darkened the same way.
 */
internal object TMOSecondaryButtonRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = createRippleColor(TMOTheme.colors.fill.secondaryPressed)

    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(defaultColor(), !isSystemInDarkTheme())
}
