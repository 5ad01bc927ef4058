/*
 * Supplies an outlined home icon from the design system, tinted with the brand grayscale900 color.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Accessibility services read the content description, so the home-shaped glyph is announced as
 * "hub icon".
 */
internal val ComposableSingletonsTopBarKtClosure5: @Composable () -> Unit = {
    Icon(
        painter = rememberTMOIconPainter(icon = TMOIcon.HOME_OUTLINED),
        contentDescription = "hub icon",
        tint = TMOTheme.colors.brand.grayscale900
    )
}
