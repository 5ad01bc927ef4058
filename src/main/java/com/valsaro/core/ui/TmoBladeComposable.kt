/*
 * Draws a full-width tappable row whose border, background, icon tint and click handling follow a
 * SelectableCardState. TMOBlade builds an outer Row that stacks border, click, background and
 * padding, and holds an inner Row of optional icon and caller content, with an optional chevron
 * pushed to the far end by SpaceBetween. DISABLED is the only state that turns off clicks and
 * changes the background and icon tint, and SELECTED is the only one that changes the border.
 */
package com.valsaro.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Abstraction over the blade region which renders the blade UI.
 *
 * @param modifier
 * @param painter optional icon shown before the content
 * @param isClickable decides whether the chevron icon is displayed
 * @param onClick invoked with [isWalletFull] when the blade is clicked
 * @param isWalletFull value passed to [onClick]
 * @param selectableCardState
 * @param content
 */
@Composable
fun TMOBlade(
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    isClickable: Boolean = false,
    onClick: ((Boolean?) -> Unit)? = null,
    isWalletFull: Boolean = false,
    selectableCardState: SelectableCardState = SelectableCardState.UNSELECTED,
    content: @Composable () -> Unit,
) {
    // Extract the isEnabled parameter from the selectableCardState
    val isEnabled: Boolean = selectableCardState != SelectableCardState.DISABLED

    // Padding comes last in the chain, so the click area and background also cover the padded
    // region, and the border drawn first surrounds all of it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .borderState(
                state = selectableCardState,
            )
            .clickable(
                enabled = isEnabled,
            ) {
                // If onClick is null the row still reacts to taps while enabled, but the tap does
                // nothing else.
                onClick?.invoke(isWalletFull)
            }
            .background(
                color = if (selectableCardState == SelectableCardState.DISABLED) {
                    TMOTheme.colors.fill.backgroundSecondary
                } else {
                    Color.Transparent
                },
            )
            .padding(horizontal = 17.dp, vertical = 21.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            painter?.run {
                Image(
                    painter = this,
                    contentDescription = null,
                    colorFilter = if (selectableCardState == SelectableCardState.DISABLED) {
                        // Color.Transparent is black with zero alpha, so copy(alpha = 0.2f) gives
                        // 20% black, and the tint draws the icon in that colour.
                        ColorFilter.tint((Color.Transparent).copy(alpha = 0.2f))
                    } else {
                        null
                    },
                    modifier = Modifier
                        .size(24.dp)
                        .testTag("cardIcon"),
                )
            }
            // Content follows the icon 12.dp away, or starts the row when painter is null.
            content()
        }
        // isClickable only shows the chevron; whether taps work depends on selectableCardState
        // alone.
        if (isClickable) {
            Image(
                modifier = Modifier
                    .size(TMOTheme.spacing.size16)
                    .testTag("chevronRight"),
                painter = rememberTMOIconPainter(TMOIcon.CHEVRON_RIGHT),
                contentDescription = null,
                colorFilter = ColorFilter.tint(TMOTheme.colors.brand.primary400),
            )
        }
    }
}

/**
 * composed gives access to the composition, which the TMOTheme reads inside need.
 */
fun Modifier.borderState(
    state: SelectableCardState,
) = composed {
    when (state) {
        // SELECTED gets a 2.dp brand border. UNSELECTED and DISABLED both fall to the 1.dp
        // light-gray branch, and both branches use the same size8 corner radius.
        SelectableCardState.SELECTED -> border(
            width = 2.dp,
            color = TMOTheme.colors.brand.primary400,
            shape = RoundedCornerShape(TMOTheme.spacing.size8),
        )

        else -> border(
            width = 1.dp,
            color = Color.LightGray,
            shape = RoundedCornerShape(TMOTheme.spacing.size8),
        )
    }
}
