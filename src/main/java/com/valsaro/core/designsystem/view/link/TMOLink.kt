package com.valsaro.core.designsystem.view.link

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.helpers.getColorFromButtonState
import com.valsaro.core.designsystem.helpers.rememberPressAnimation
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * TMOLink composable is an inline hyperlink.
 * Use this for contextual calls to action.
 *
 * @param label The link label to display on the element.
 * @param url The link URL to be launched when clicked.
 * @param modifier The [Modifier] to apply to the root of the TMOLink.
 * @param onLinkClick Optional callback for when the link is clicked.
 * @param enabled Indicates whether the link is enabled.
 */
@Composable
public fun TMOLink(
    label: String,
    url: String,
    modifier: Modifier = Modifier,
    onLinkClick: ((String) -> Unit)? = null,
    enabled: Boolean = true,
) {
    // With no callback the URL goes to the platform URI handler; otherwise the callback receives
    // the URL and nothing is opened here.
    val onClick = if (onLinkClick == null) {
        LocalUriHandler.current.let { uriHandler -> { uriHandler.openUri(url) } }
    } else {
        // Keyed on both inputs so a new callback or URL rebuilds the lambda instead of reusing a
        // stale one.
        remember(onLinkClick, url) { { onLinkClick(url) } }
    }
    // Only the URL variant sets a spoken click label; the plain onClick variant passes null.
    val onClickLabel = stringResource(R.string.tdds_link_accessibility_onclick_label)

    TMOLinkClickable(label, onClick, enabled, onClickLabel, modifier)
}

/**
 * TMOLink composable is an inline hyperlink.
 * Use this for contextual calls to action.
 *
 * @param label The link label to display on the element.
 * @param onClick The callback for when the link is tapped by the user.
 * @param modifier The [Modifier] to apply to the root of the TMOLink.
 * @param enabled Indicates whether the link is enabled.
 */
@Composable
public fun TMOLink(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    TMOLinkClickable(label, onClick, enabled, onClickLabel = null, modifier)
}

@Preview(name = "Link", group = "Links")
@Composable
public fun LinkPreview(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMOLink(label = "Learn More", TMOLinkLinkPreviewClosure1x1(context))

        TMOLink(label = "This is the max char", TMOLinkLinkPreviewClosure1x2(context))

        TMOLink(label = "This is the max char", TMOLinkLinkPreviewClosure1x3(context), enabled = false)
    }
}

@Preview(name = "Link: External Url", group = "Links")
@Composable
public fun LinkUrlPreview(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    PreviewTheme(style = style) {
        TMOLink("Learn More", url = "https://www.link.example/")
    }
}

@Composable
public fun TMOLinkText(
    label: String,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Gives the pressed flag used below to choose the link color.
    val pressed = interactionSource.rememberPressAnimation(100, 100)
    val linkColor = getColorFromButtonState(
        enabled,
        pressed,
        TMOTheme.colors.text.linksDefault,
        TMOTheme.colors.text.linksPressed,
        TMOTheme.colors.text.linksDisabled,
    )
    val lineWidth = 1.5.dp
    // Holds the latest layout so the underline can follow each wrapped line; null until the first
    // layout pass, so nothing is drawn on the first frame.
    val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
    // The underline is drawn behind the text instead of with a text decoration, which lets its
    // thickness be fixed at 1.5dp and its color follow the press and disabled state.
    val underlineModifier = Modifier.drawBehind {
        textLayoutResultState.value?.let { layoutResult ->
            for (i in 0 until layoutResult.lineCount) {
                // One stroke per laid-out line, from that line's left to right edge at its bottom,
                // so a label that wraps to two lines gets two underlines rather than one spanning
                // the box.
                drawLine(
                    color = linkColor,
                    start = Offset(
                        layoutResult.getLineLeft(i),
                        layoutResult.getLineBottom(i),
                    ),
                    end = Offset(
                        layoutResult.getLineRight(i),
                        layoutResult.getLineBottom(i),
                    ),
                    strokeWidth = lineWidth.toPx(),
                )
            }
        }
    }

    // The caller's modifier goes before the underline so the line is drawn in the same space as
    // the laid-out text, inside any padding.
    Text(
        label,
        modifier = modifier.then(underlineModifier),
        color = linkColor,
        style = TMOTheme.types.bodyMdStrong,
        textAlign = TextAlign.Center,
        onTextLayout = { textLayoutResultState.value = it },
    )
}

@Composable
private fun TMOLinkClickable(
    label: String,
    onClick: () -> Unit,
    enabled: Boolean,
    onClickLabel: String?,
    modifier: Modifier,
) {
    // One interaction source is shared by clickable, the spacebar handler and the text, so focus
    // drives the background and presses from either input drive the link color.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    // Remembered per onClick so the key handler gets a stable lambda across recompositions until
    // the callback changes.
    val conditionalOnClick = remember(onClick) { { onClick() } }
    val clickModifier = modifier
        .heightIn(min = 48.dp) // touch target accessibility
        .tmoNativeFocusBackground(focused)
        .clickable(
            interactionSource,
            indication = null,
            enabled,
            onClickLabel,
            Role.Button,
            onClick,
        )
        .spacebarClickInteraction(enabled, interactionSource, conditionalOnClick)
    Box(clickModifier, contentAlignment = Alignment.Center) {
        TMOLinkText(label = label, interactionSource, Modifier, enabled = enabled)
    }
}
