/*
 * Draws the shared body of a design-system button: a rounded, clickable box with a ripple layer
 * behind a row holding an optional icon and a label. Pointer clicks and spacebar presses both call
 * onClick and report to the same caller-owned interaction source, so the ripple layer reacts to
 * either. The caller supplies all colors, and this composable only places them.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The enabled flag gates both click paths, but no colors change here when disabled, so callers
 * must pass disabled colors themselves.
 */
@Composable
internal fun TMOButtonContent(
    label: String,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    backgroundColor: Color,
    textColor: Color,
    iconColor: Color,
    modifier: Modifier = Modifier,
    icon: TMOIcon? = null,
    enabled: Boolean = true
) {
    // Background and clip share the 4dp shape before clickable, so the ripple child is clipped to
    // the rounded corners, and sizeIn keeps a 48dp minimum touch target for short labels.
    Box(
        modifier = modifier
            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
            .semantics { role = Role.Button }
            .background(backgroundColor, shape = RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = { onClick() }
            )
            .spacebarClickInteraction(
                enabled = enabled,
                interactionSource = interactionSource,
                onClick = { onClick() },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // This empty overlay fills the parent and shows the ripple from the shared
        // interactionSource, and because it comes first, the icon and label draw on top of it.
        Box(
            Modifier
                .matchParentSize()
                .indication(interactionSource, rememberRipple())
        )

        // spacedBy puts 8 units only between children that exist, so with no icon the label gets
        // no extra gap.
        Row(
            modifier = Modifier.padding(
                horizontal = TMOTheme.spacing.size16,
                vertical = TMOTheme.spacing.size8
            ),
            horizontalArrangement = Arrangement.spacedBy(
                TMOTheme.spacing.size8
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon?.let {
                // The icon is decorative (null description), so accessibility services announce
                // only the label.
                Icon(
                    painter = rememberTMOIconPainter(it),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = iconColor,
                )
            }

            Text(
                text = label,
                modifier = Modifier,
                color = textColor,
                style = TMOTheme.types.bodyLgStrong
            )
        }
    }
}
