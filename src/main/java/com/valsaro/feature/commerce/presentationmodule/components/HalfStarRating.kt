package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * A row of [starCount] stars for [averageRating]: whole stars filled, a remainder of at least a
 * half drawn as a half star, the rest outlined. 4.5 gives four filled, one half; 4.2 gives four
 * filled, one outlined.
 */
@Composable
fun HalfStarRating(
    averageRating: Float,
    modifier: Modifier = Modifier,
    starCount: Int = 5,
    starSize: Dp = TMOTheme.spacing.size16,
) {
    Row(modifier = modifier) {
        for (star in 1..starCount) {
            val icon = when {
                averageRating >= star -> TMOIcon.STAR_FILLED
                averageRating >= star - 0.5f -> TMOIcon.STAR_FILLED_HALF
                else -> TMOIcon.STAR_OUTLINED
            }
            Icon(
                painter = rememberTMOIconPainter(icon),
                contentDescription = null,
                tint = TMOTheme.colors.text_primary,
                modifier = Modifier.size(starSize),
            )
        }
    }
}
