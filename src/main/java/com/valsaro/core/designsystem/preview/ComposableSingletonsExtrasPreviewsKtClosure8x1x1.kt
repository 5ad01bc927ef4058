/*
 * Draws one TMOIcon as row content, sized by the theme's size32 spacing token and tinted with the
 * theme's primary label colour. The icon is fixed when the class is constructed, and the RowScope
 * argument is not used.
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

internal class ComposableSingletonsExtrasPreviewsKtClosure8x1x1(
    private val icon: TMOIcon,
) : @Composable RowScope.() -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: RowScope) {
        Icon(
            painter = rememberTMOIconPainter(icon),
            contentDescription = icon.name,
            modifier = Modifier.size(TMOTheme.spacing.size32),
            tint = TMOTheme.colors.text.labelPrimary,
        )
    }
}
