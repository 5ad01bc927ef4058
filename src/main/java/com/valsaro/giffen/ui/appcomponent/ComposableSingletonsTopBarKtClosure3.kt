/*
 * Supplies a back-arrow icon from the design-system icon set, tinted with the brand grayscale900
 * color.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The painter comes from rememberTMOIconPainter, and the tint is read from TMOTheme.colors when
 * this runs.
 */
internal val ComposableSingletonsTopBarKtClosure3: @Composable () -> Unit = {
    Icon(
        painter = rememberTMOIconPainter(icon = TMOIcon.ARROW_LEFT),
        contentDescription = "Back",
        tint = TMOTheme.colors.brand.grayscale900
    )
}
