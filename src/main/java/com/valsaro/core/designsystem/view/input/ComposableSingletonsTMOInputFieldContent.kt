/*
 * Holds a composable that draws the filled error icon, tinted with the theme's critical validation
 * color and with no content description. It ignores its String argument.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The String parameter is discarded, so every caller gets the same icon.
 */
internal val `lambda-1`: @Composable (String) -> Unit = { _: String ->
    Icon(
        painter = rememberTMOIconPainter(TMOIcon.ERROR_FILLED),
        contentDescription = null,
        modifier = Modifier,
        tint = TMOTheme.colors.fill.validationIconCritical
    )
}
