/*
 * Draws one TMOIcon as a Material 3 Icon, with its painter from rememberTMOIconPainter. The icon's
 * enum name serves as its content description. Size and tint are read from TMOTheme on each
 * composition, so the icon follows the theme's size32 spacing and primary label text color.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Row content that draws the given icon at the 32 size, tinted with the primary label color.
 */
internal class ExtrasPreviewsLambda17Icon(val icon: TMOIcon) : @Composable RowScope.() -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(rowScope: RowScope) {
        Icon(
            painter = rememberTMOIconPainter(icon),
            contentDescription = icon.name,
            modifier = Modifier.size(TMOTheme.spacing.size32),
            tint = TMOTheme.colors.text.labelPrimary,
        )
    }
}
