/*
 * Draws the small right chevron icon at 24dp, tinted with the theme's default list icon color, as
 * an object implementing a no-argument composable lambda.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

// Small right chevron icon tinted with the default list icon color.
internal object TMONavigationalListItemPreviews : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The null contentDescription marks the chevron as decorative, so accessibility services
        // do not announce it.
        Icon(
            painter = rememberTMOIconPainter(icon = TMOIcon.CHEVRON_RIGHT_SMALL),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = TMOTheme.colors.fill.listIconDefault
        )
    }
}
