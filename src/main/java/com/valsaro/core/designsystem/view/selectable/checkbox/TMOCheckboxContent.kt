/*
 * Draws a labelled checkbox row whose entire surface, rather than the box itself, toggles the
 * caller-owned `checked` value by pointer or by spacebar. One interaction source links the row's
 * toggle and spacebar handlers to the press state, and that state picks the box colours. After
 * each layout pass, the label's text layout feeds an alignment value back into state, which sets
 * the top padding of the box and the label. In the small variant, an optional inline link can
 * appear below the row.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.TMOInlineLinkText
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink
import com.valsaro.core.designsystem.view.selectable.IndicatorTextAlignment
import com.valsaro.core.designsystem.view.selectable.TMOSelectableComponentContent
import com.valsaro.core.designsystem.view.selectable.calculateIndicatorTextAlignment

@Composable
fun TMOCheckboxContent(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    link: TMOCheckboxLink? = null,
    enabled: Boolean = true,
    isSmall: Boolean = false,
) {
    val density = LocalDensity.current
    // The same source goes to `toggleable` and `spacebarClickInteraction`. `isPressed` and the
    // ripple therefore read one stream of interactions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Starts at zero padding, so the first frame draws the box and label unshifted. The label's
    // first layout writes the real offsets, which triggers a recomposition.
    var indicatorTextAlignment by remember { mutableStateOf(IndicatorTextAlignment(0.dp, 0.dp)) }
    // While the row is pressed, the unchecked outline uses the pressed border colour and the
    // checked fill uses the pressed fill colour. Otherwise both use their default colours.
    val borderColor =
        if (isPressed) TMOTheme.colors.border.checkboxOffPressed else TMOTheme.colors.border.checkboxOffDefault
    val activeColor =
        if (isPressed) TMOTheme.colors.fill.checkboxOnPressed else TMOTheme.colors.fill.checkboxOnDefault

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4),
        horizontalAlignment = Alignment.Start
    ) {
        // The row is the only click target. `onValueChange` ignores the value it receives and
        // reports `!checked`, so the caller must feed the new value back through `checked`. If it
        // doesn't, the box stays as it is.
        TMOSelectableComponentContent(
            modifier = Modifier
                .minimumInteractiveComponentSize()
                .padding(vertical = TMOTheme.spacing.size12)
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = rememberRipple(
                        color = TMOTheme.colors.nativeFocusBackground
                    ),
                    enabled = enabled,
                    role = Role.Checkbox,
                    onValueChange = { onCheckedChange(!checked) }
                )
                .spacebarClickInteraction(
                    enabled,
                    interactionSource
                ) { onCheckedChange(!checked) }
        ) {
            // `onCheckedChange = null` leaves the Checkbox with no click handling of its own. A
            // tap is then handled once, by the row, not by a nested target as well.
            Checkbox(
                modifier = Modifier.padding(
                    top = indicatorTextAlignment.indicatorPadding
                ),
                checked = checked,
                onCheckedChange = null,
                enabled = enabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = activeColor,
                    uncheckedColor = borderColor,
                    disabledCheckedColor = TMOTheme.colors.fill.checkboxOnDisabled,
                    disabledUncheckedColor = TMOTheme.colors.border.checkboxOffDisabled,
                    checkmarkColor = TMOTheme.colors.fill.backgroundPrimary,
                )
            )
            Text(
                modifier = Modifier
                    .padding(
                        top = indicatorTextAlignment.labelPadding,
                    ),
                text = label,
                color = if (enabled) {
                    TMOTheme.colors.text.labelPrimary
                } else {
                    TMOTheme.colors.text.labelDisabled
                },
                style = if (isSmall) {
                    TMOTheme.types.bodySmNormal
                } else {
                    TMOTheme.types.bodyMdStrong
                },
                // Align the checkbox with the first line of the laid-out label
                onTextLayout = { layout ->
                    indicatorTextAlignment = layout.calculateIndicatorTextAlignment(density)
                }
            )
        }

        // The link is drawn only when both conditions hold. A `link` passed with `isSmall = false`
        // is silently ignored.
        if (isSmall && link != null) {
            val disclaimerText = buildAnnotatedString {
                appendTMOInlineLink(link.text, link.url)
            }
            // The link sits outside the toggleable row, so tapping it runs `onLinkClick` without
            // changing the checkbox. Its start padding of `size32` indents it from the column's
            // edge, and its bottom padding matches the row's vertical `size12`.
            TMOInlineLinkText(
                modifier = Modifier
                    .padding(start = TMOTheme.spacing.size32, bottom = TMOTheme.spacing.size12),
                text = disclaimerText,
                style = TMOTheme.types.bodySmNormal,
                onLinkClick = link.onLinkClick
            )
        }
    }

}
