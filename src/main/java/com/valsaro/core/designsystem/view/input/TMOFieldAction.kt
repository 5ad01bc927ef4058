/*
 * Describes a trailing action for an input field and renders it as an icon button. TMOFieldAction
 * bundles an icon, an accessibility description and a click callback, and its equality includes
 * the callback. TMOFieldActionButton shares one interaction source between the button and the
 * spacebar modifier, so both report the same interactions and call the same onClick. Content color
 * comes from the surrounding LocalContentColor in both the enabled and disabled states.
 */
package com.valsaro.core.designsystem.view.input

import com.valsaro.core.designsystem.media.TMOIcon
import java.util.Objects
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.media.rememberTMOIconPainter

/**
 * Defines an action that can be applied to a TMOInputField.
 *
 * @param icon The icon to display.
 * @param contentDescription Content description for accessibility purposes.
 * @param onClick Callback on icon clicks.
 *
 * @see TMOIcon
 *
 */
class TMOFieldAction(
    val icon: TMOIcon,
    val contentDescription: String?,
    val onClick: (() -> Unit),
) {
    /**
     * Lambdas compare by reference, so two actions are equal only when they hold the same callback
     * instance. A freshly created lambda makes otherwise identical actions unequal.
     */
    override fun equals(other: Any?): Boolean =
        other is TMOFieldAction &&
            icon == other.icon &&
            contentDescription == other.contentDescription &&
            onClick == other.onClick

    override fun hashCode(): Int = Objects.hash(icon, contentDescription, onClick)
}

@Composable
internal fun TMOFieldActionButton(
    action: TMOFieldAction,
    enabled: Boolean
) {
    // Remembered so the same source survives recomposition and is shared by the button and
    // spacebarClickInteraction.
    val source = remember { MutableInteractionSource() }
    IconButton(
        onClick = action.onClick,
        modifier = Modifier
            .offset(x = (-4).dp)
            .spacebarClickInteraction(
                enabled = enabled,
                interactionSource = source,
                onClick = action.onClick
            ),
        enabled = enabled,
        colors = IconButtonDefaults.iconButtonColors(
            contentColor = LocalContentColor.current,
            disabledContentColor = LocalContentColor.current
        ),
        interactionSource = source
    ) {
        Icon(
            painter = rememberTMOIconPainter(icon = action.icon),
            contentDescription = action.contentDescription,
            modifier = Modifier.size(24.dp)
        )
    }
}
