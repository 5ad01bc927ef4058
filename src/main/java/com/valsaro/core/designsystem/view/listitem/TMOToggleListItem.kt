/*
 * Shows a list item whose trailing action is a toggle switch. Label, body, link handler and
 * divider setting go to TMOListItemContent, and the switch is built in its trailing content
 * lambda. The switch and its spacebar handler share one interaction source, so the pressed flag
 * read from it reaches the switch whichever input is used. A preview shows one checked item for
 * each preview style.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.view.toggle.TMOToggleSwitch

@Composable
fun TMOToggleListItem(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    body: List<AnnotatedString> = emptyList(),
    onBodyLinkClick: ((String) -> Unit)? = null,
    toggleContentDescription: String? = null,
    hasDivider: Boolean = true,
) {
    TMOListItemContent(
        modifier = modifier,
        label = label,
        body = body,
        onBodyLinkClick = onBodyLinkClick,
        hasDivider = hasDivider
    ) {
        // Remembered so the same source survives recomposition, which the pressed flag and the
        // spacebar handler both rely on.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        // The spacebar handler passes the opposite of the current value: checked = true calls
        // onCheckedChange(false). The switch only changes when the caller feeds the new value back
        // through checked.
        val toggleModifier = Modifier
            .spacebarClickInteraction(true, interactionSource) { onCheckedChange(!checked) }
            .semantics {
                // Falls back to the label when no explicit description is given
                contentDescription = toggleContentDescription ?: label
            }
        TMOToggleSwitch(
            checked = checked,
            enabled = true,
            onCheckedChange = onCheckedChange,
            isPressed = isPressed,
            modifier = toggleModifier,
            interactionSource = interactionSource
        )
    }
}

@Preview(name = "Toggle List Items", group = "List Item: Toggle")
@Composable
fun ToggleListItemPreview(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    PreviewTheme(style = style) {
        // Only the required arguments are set, so the body is empty and the divider keeps its
        // default.
        TMOToggleListItem(
            label = "Label",
            checked = true,
            onCheckedChange = {}
        )
    }
}
