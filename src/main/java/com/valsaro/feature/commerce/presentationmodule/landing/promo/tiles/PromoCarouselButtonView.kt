/*
 * Draws the header row of a promotion carousel, with the promotion label as a heading on the left
 * half and circular previous and next arrow buttons on the right half. The composable holds no
 * scroll state. The caller passes isAtStart and isAtBottom, receives onPrevious and onNext, and
 * must recompute both flags after each call so that the buttons enable and dim correctly.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.promo.tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.ShopPromotion

@Preview(showBackground = true)
@Composable
fun PreviewPromoCarouselButtonView() = TMOThemeMagenta {
}

/**
 * isAtStart affects only the previous button and isAtBottom affects only the next button. When a
 * flag is true, its button is disabled, drawn on grayscale200 instead of grayscale100, and its
 * icon is shown at 0.5 alpha.
 */
@Composable
fun PromoHorizontalCarouselButtonView(
    promotion : ShopPromotion,
    onPrevious : () -> Unit,
    onNext : () -> Unit,
    isAtBottom : Boolean,
    isAtStart : Boolean
) {
    // Top alignment keeps the buttons level with the first line of a label that wraps.
    Row(
        modifier = Modifier.padding(
            start = TMOTheme.spacing.size20,
            end = TMOTheme.spacing.size20
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // A weight of 0.5 gives the label half the row. The heading semantics let screen readers
        // jump to it, and mergeDescendants stays false.
        Text(
            text = promotion.promotionLabel,
            modifier = Modifier
                .weight(.5f)
                .semantics(mergeDescendants = false) {
                    heading()
                },
            style = TMOTheme.types.headlineSmExtraStrong,
        )
        // This row takes the other half, and End arrangement pushes both buttons against the right
        // padding.
        Row(
            modifier = Modifier
                .weight(.5f),
            horizontalArrangement = Arrangement.End
        ){
            // The onClick check repeats the enabled flag, so onPrevious never fires at the start.
            // Clip comes before background so the fill is circular. With isAtStart true, the
            // button is disabled, grayscale200, and the arrow is at half alpha.
            IconButton(
                onClick = { if(!isAtStart) onPrevious() },
                modifier = Modifier
                    .clip(CircleShape)
                    .size(TMOTheme.spacing.size48)
                    .background(
                        if (isAtStart) TMOTheme.colors.brand.grayscale200
                        else TMOTheme.colors.brand.grayscale100
                    ),
                enabled = !isAtStart,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = LocalContentColor.current,   // Icon color
                    disabledContentColor = LocalContentColor.current
                ),
            ) {
                Icon(
                    painter = rememberTMOIconPainter(icon = TMOIcon.ARROW_LEFT),
                    contentDescription = promotion.promotionLeftLabel,
                    modifier = Modifier
                        .size(TMOTheme.spacing.size24)
                        .alpha(if (isAtStart) 0.5f else 1.0f),
                )
            }
            // This gap separates the two buttons.
            Spacer(modifier = Modifier.width(TMOTheme.spacing.size20))
            // This mirrors the previous button but is gated by isAtBottom.
            IconButton(onClick = { if (!isAtBottom) onNext() }, enabled = !isAtBottom,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = LocalContentColor.current,   // Icon color
                    disabledContentColor = LocalContentColor.current
                ),
                modifier = Modifier
                    .clip(CircleShape)
                    .size(TMOTheme.spacing.size48)
                    .background(
                        if (isAtBottom) TMOTheme.colors.brand.grayscale200
                        else TMOTheme.colors.brand.grayscale100
                    ),
                ) {
                // The arrow's accessibility text comes from promotionRightLabel.
                Icon(
                    painter = rememberTMOIconPainter(icon = TMOIcon.ARROW_RIGHT),
                    contentDescription = promotion.promotionRightLabel,
                    modifier = Modifier
                        .size(TMOTheme.spacing.size24)
                        .alpha(if (isAtBottom) 0.5f else 1.0f),
                )
            }
        }

    }
}

// End of File
