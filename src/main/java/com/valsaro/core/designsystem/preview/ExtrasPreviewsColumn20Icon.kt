/*
 * Draws one TMOIcon for the ExtrasPreviewsColumn20 rows as a Material 3 Icon, sized to the theme's
 * size32 spacing and tinted with the primary label text color.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun RowScope.ExtrasPreviewsColumn20Icon(icon: TMOIcon) {
  Icon(
    painter = rememberTMOIconPainter(icon),
    contentDescription = icon.name,
    modifier = Modifier.size(TMOTheme.spacing.size32),
    tint = TMOTheme.colors.text.labelPrimary,
  )
}
