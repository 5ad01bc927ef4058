/*
 * Renders an informational card with a filled info icon beside an optional bold title, a body text
 * and an optional small tertiary action button, all styled with TMOTheme tokens. The main
 * composable builds a full-width box with a shadow and a background, then a padded row holding the
 * icon and a text column. When an action is given, its label, click handler and enabled flag feed
 * the button. A deprecated overload with the old parameters is kept, but callers can no longer
 * compile against it. Four preview functions render the card in different configurations under
 * each preview style.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.ExperimentalTMOApi
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.media.icons.infoOutline as InfoOutline
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.TMOMedia
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonColors
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonContent
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

/**
 * Tidbit showing an info icon, an optional title, a body text and an optional action.
 *
 * @param modifier Modifier to apply to the Tidbit
 * @param title String (Optional) - Text to display as the title of the Tidbit
 * @param body String - Text to display as the body of the Tidbit
 * @param action TMOTidbitAction (Optional) - The action to apply to the Tidbit. This is a structured class that contains the information necessary to render the action
 *
 */
@OptIn(ExperimentalTMOApi::class)
@Composable
public fun TMOTidbit(
    body: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    action: TMOTidbitAction? = null,
) {
    // The same rounded shape is used for both the shadow outline and the clip so that the two
    // match.
    val shape = RoundedCornerShape(TMOTheme.borders.borderRadiusSize4)
    Box(
        modifier
            .fillMaxWidth()
            .shadow(TMOTheme.elevation.xs, shape)
            .background(
                TMOTheme.colors.fill.backgroundSecondary,
            )
            .clip(shape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Bottom padding depends on the action. With no action, all four sides use size16. With an
        // action, the bottom drops to size4 so the button sits closer to the card edge. Merging
        // descendants makes the icon description, title and body read as one accessibility node.
        Row(
            Modifier
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size16,
                    end = TMOTheme.spacing.size16,
                    bottom = if (action == null) TMOTheme.spacing.size16 else TMOTheme.spacing.size4,
                )
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
            verticalAlignment = Alignment.Top,
        ) {
            // The contentDescription "info" becomes part of the merged node's spoken text, ahead
            // of the title and body.
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.INFO_CIRCLE_FILLED),
                contentDescription = "info",
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null title leaves out the bold line entirely, so the body moves to the top of
                // the column. An empty string would still emit a Text.
                if (title != null) {
                    Text(
                        title,
                        style = TMOTheme.types.bodyMdStrong,
                        color = TMOTheme.colors.text.labelPrimary,
                        textAlign = TextAlign.Left,
                    )
                }
                Text(
                    body,
                    style = TMOTheme.types.bodySmNormal,
                    color = TMOTheme.colors.text.supportPrimary,
                    textAlign = TextAlign.Left,
                )
                // The TMOTidbitAction fields map straight onto the button, and setting enabled to
                // false switches it to the disabled colors below. The button sets its own merge
                // boundary, so it stays a separate focusable node instead of folding into the
                // row's merged text.
                if (action != null) {
                    // The monochrome colors are passed by position: text default, pressed and
                    // disabled first, then the same three for the icon fill.
                    TMOTertiaryButtonContent(
                        label = action.label,
                        onClick = action.onClick,
                        modifier = Modifier.semantics(mergeDescendants = true) {},
                        enabled = action.enabled,
                        size = TMOTertiaryButtonSize.SMALL,
                        buttonColors = TMOTertiaryButtonColors(
                            TMOTheme.colors.text.tertiaryMonochromeDefault,
                            TMOTheme.colors.text.tertiaryMonochromePressed,
                            TMOTheme.colors.text.tertiaryDisabled,
                            TMOTheme.colors.fill.tertiaryIconMonochromeDefault,
                            TMOTheme.colors.fill.tertiaryIconMonochromePressed,
                            TMOTheme.colors.fill.tertiaryIconDisabled,
                        ),
                    )
                }
            }
        }
    }
}

// Deprecated overload: renders nothing.
@Deprecated(
    message = "TMOTidbit has been updated to use new parameters",
    replaceWith =
        ReplaceWith(
            "TMOTidbit(body = value, modifier = modifier, title = title, action = TMOTidbitAction(label = buttonLabel, onClick = onClick)",
        ),
    level = DeprecationLevel.ERROR,
)
/**
 * DeprecationLevel.ERROR turns every call to this overload into a compile error. The ReplaceWith
 * template maps value to body, and buttonLabel with onClick into a TMOTidbitAction.
 */
@Composable
@ExperimentalTMOApi
public fun TMOTidbit(
    value: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    buttonLabel: String? = null,
    media: TMOMedia? = TMOMedia.Icon(InfoOutline, null),
    onClick: (() -> Unit)? = null,
): Unit = Unit

/**
 * Each preview runs once for every PreviewStyle value supplied by the parameter provider.
 * PreviewTheme wraps it so that TMOTheme tokens resolve for that style. This one shows a title, a
 * body and an enabled action.
 */
@Preview(group = "Tidbits", name = "Scenario 1: Tidbits with Enabled Action")
@Composable
public fun TMOTidbitPreviewScenario1(
    @PreviewParameter(PreviewStyle::class)
    style: PreviewStyle,
): Unit = PreviewTheme(style = style) {
    TMOTidbit(
        body = "Tidbit body text",
        title = "Tidbit title",
        action = TMOTidbitAction(label = "Action", onClick = {}),
    )
}

/**
 * Passing enabled = false renders the button with its disabled text and icon colors, while the
 * rest of the card stays unchanged.
 */
@Preview(group = "Tidbits", name = "Scenario 2: Tidbits with Disabled Action")
@Composable
public fun TMOTidbitPreviewScenario2(
    @PreviewParameter(PreviewStyle::class)
    style: PreviewStyle,
): Unit = PreviewTheme(style = style) {
    TMOTidbit(
        body = "Tidbit body text",
        title = "Tidbit title",
        action = TMOTidbitAction(label = "Action", onClick = {}, enabled = false),
    )
}

/**
 * Without an action, the row keeps the full size16 bottom padding and no button is emitted.
 */
@Preview(group = "Tidbits", name = "Scenario 3: Tidbits with No Action")
@Composable
public fun TMOTidbitPreviewScenario3(
    @PreviewParameter(PreviewStyle::class)
    style: PreviewStyle,
): Unit = PreviewTheme(style = style) {
    TMOTidbit(
        body = "Tidbit body text",
        title = "Tidbit title",
    )
}

@Preview(group = "Tidbits", name = "Scenario 4: Tidbit with custom width")
@Composable
public fun TMOTidbitPreviewScenario4(
    @PreviewParameter(PreviewStyle::class)
    style: PreviewStyle,
): Unit = PreviewTheme(style = style) {
    // This width modifier is applied before fillMaxWidth inside TMOTidbit, so the card fills only
    // 240 dp rather than the full preview width.
    TMOTidbit(
        body = "Tidbit body text",
        modifier = Modifier.width(240.dp),
        title = "Tidbit title",
    )
}
