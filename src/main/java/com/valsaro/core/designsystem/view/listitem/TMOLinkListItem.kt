/*
 * Builds a list item whose trailing element is a tappable link. It comes in two public forms: one
 * bound to a URL and one bound to a plain callback. Both forms reduce the tap to a no-argument
 * action and pass it to TMOLinkListItemContent. That function creates one MutableInteractionSource
 * and hands it to both the item container and the link text, and focus collected from that shared
 * source switches the link's focus background on and off. The remaining functions are Compose
 * previews that render sample items for each PreviewStyle with icon, app, image and absent
 * decorations.
 */
package com.valsaro.core.designsystem.view.listitem

import android.widget.Toast
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.preview.IPHONE_12_RESOURCE
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.TMOBILE_TUESDAYS_RESOURCE
import com.valsaro.core.designsystem.view.link.TMOLinkText
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

/**
 * The URL form. When onLinkClick is supplied, a tap calls it with linkUrl instead of opening
 * anything, so the caller decides how to navigate. Otherwise the platform URI handler opens
 * linkUrl. Whichever action is chosen goes to TMOLinkListItemContent together with a localized
 * accessibility click label.
 */
@Composable
fun TMOLinkListItem(
    label: String,
    linkLabel: String,
    linkUrl: String,
    modifier: Modifier = Modifier,
    onLinkClick: ((String) -> Unit)? = null,
    body: List<AnnotatedString> = emptyList(),
    decoration: TMOListItemDecoration? = null,
    onBodyLinkClick: ((String) -> Unit)? = null,
    linkContentDescription: String? = null,
    hasDivider: Boolean = true
) {
    // The action is remembered with the callback and linkUrl as keys. Recompositions with the same
    // pair reuse one lambda instance, and a change to either value builds a new one.
    val onClickHandler = if (onLinkClick != null) {
        // Copying the parameter into a non-null local lets the remembered lambda call a
        // non-nullable function type and gives remember a plain key.
        val onClick: (String) -> Unit = onLinkClick
        remember(onClick, linkUrl) {
            {
                onClick(linkUrl)
            }
        }
    } else {
        // Without a click callback the URL is opened through the platform URI handler
        LocalUriHandler.current.let { uriHandler ->
            {
                // The URL is passed through unchanged with no checks here. What an empty or
                // malformed string does is left to the URI handler. This lambda is built again on
                // every composition, capturing the handler current at that time.
                uriHandler.openUri(linkUrl)
            }
        }
    }
    // The label is resolved from resources on each composition. Only this URL form supplies it.
    val onClickLabel = stringResource(R.string.tdds_link_accessibility_onclick_label)
    TMOLinkListItemContent(
        label = label,
        linkLabel = linkLabel,
        onClick = onClickHandler,
        body = body,
        decoration = decoration,
        onBodyLinkClick = onBodyLinkClick,
        linkContentDescription = linkContentDescription,
        linkClickLabel = onClickLabel,
        hasDivider = hasDivider,
        modifier = modifier
    )
}

/**
 * Version that runs [onClick] instead of opening a URL.
 */
@Composable
fun TMOLinkListItem(
    label: String,
    linkLabel: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    body: List<AnnotatedString> = emptyList(),
    decoration: TMOListItemDecoration? = null,
    onBodyLinkClick: ((String) -> Unit)? = null,
    linkContentDescription: String? = null,
    hasDivider: Boolean = true
) {
    // The callback is forwarded as is and linkClickLabel is null, so no custom accessibility click
    // label is attached. Every other argument passes straight through.
    TMOLinkListItemContent(
        label = label,
        linkLabel = linkLabel,
        onClick = onClick,
        body = body,
        decoration = decoration,
        onBodyLinkClick = onBodyLinkClick,
        linkContentDescription = linkContentDescription,
        linkClickLabel = null,
        hasDivider = hasDivider,
        modifier = modifier
    )
}

/**
 * Three identical icon-decorated items. Only the first sets linkContentDescription, so the other
 * two fall back to their link label for accessibility.
 */
@Preview(
    heightDp = 3200,
    name = "Link List Item: Scenario 1 with Regular Icon",
    group = "List Item: Link"
)
@Composable
fun TMOLinkListItemPreviewScenario1(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    PreviewTheme(style = style) {
        // The context is read inside PreviewTheme so that each Toast lambda can capture it.
        val context = LocalContext.current
        TMOLinkListItem(
            label = "Regular Icon",
            linkLabel = "Edit Phone Number",
            linkContentDescription = "For your phone number, visit the Acme Website",
            onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() },
            decoration = TMOListItemDecoration.Icon(
                icon = TMOIcon.INFO_FILLED
            )
        )
        TMOLinkListItem(
            label = "Regular Icon",
            linkLabel = "Edit Phone Number",
            onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() },
            decoration = TMOListItemDecoration.Icon(
                icon = TMOIcon.INFO_FILLED
            )
        )
        TMOLinkListItem(
            label = "Regular Icon",
            linkLabel = "Edit Phone Number",
            onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() },
            decoration = TMOListItemDecoration.Icon(
                icon = TMOIcon.INFO_FILLED
            )
        )
    }
}

@Preview(
    heightDp = 3200,
    name = "Link List Item: Scenario 2 with App Icon",
    group = "List Item: Link"
)
@Composable
fun TMOLinkListItemPreviewScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    // The painter is resolved before PreviewTheme and shared by all four items below.
    val appIcon = painterResource(id = TMOBILE_TUESDAYS_RESOURCE)

    PreviewTheme(style = style) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A body entry made solely of an inline link. appendTMOInlineLink records both the
            // visible text and its URL in the annotated string.
            val bodyLink = AnnotatedString.Builder().apply {
                appendTMOInlineLink("Learn More", "https://www.example.com/singleLink")
            }.toAnnotatedString()
            // A body entry where plain text surrounds one inline link, showing a link in the
            // middle of running prose.
            val bodyMultiLink = AnnotatedString.Builder().apply {
                append("If you want to get free stuff from Acme, click this link to ")
                appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
                append(" and you will be redirected to the Acme website.")
            }.toAnnotatedString()
            val context = LocalContext.current
            // This is the only item in this preview that uses the URL form. With onLinkClick left
            // null, a tap opens linkUrl through LocalUriHandler. No onBodyLinkClick is passed for
            // its body links.
            TMOLinkListItem(
                label = "Acme Tuesdays",
                linkLabel = "Link",
                body = listOf(BODY_TEXT_EXAMPLE_ONE, bodyLink, BODY_TEXT_EXAMPLE_TWO),
                decoration = TMOListItemDecoration.App(painter = appIcon),
                linkUrl = "https://www.example.com/"
            )
            TMOLinkListItem(
                label = "Acme Wednesdays",
                linkLabel = "Edit Phone Number",
                decoration = TMOListItemDecoration.App(painter = appIcon),
                onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() }
            )
            // The long label exercises wrapping next to the app decoration while two body entries
            // sit below it.
            TMOLinkListItem(
                label = "Acme Thursdays. This is a new initiative that will bring everyone to Acme or so I've been told!",
                linkLabel = "Edit Phone Number",
                body = listOf(BODY_TEXT_EXAMPLE_ONE, bodyMultiLink),
                decoration = TMOListItemDecoration.App(painter = appIcon),
                onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() }
            )
            TMOLinkListItem(
                label = "Acme Fridays",
                linkLabel = "Edit Phone Number",
                body = listOf(BODY_TEXT_EXAMPLE_ONE),
                decoration = TMOListItemDecoration.App(painter = appIcon),
                onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() }
            )
        }
    }
}

@Preview(
    heightDp = 3200,
    name = "Link List Item: Scenario 3 with Image",
    group = "List Item: Link"
)
@Composable
fun TMOLinkListItemPreviewScenario3(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    val appIcon = painterResource(id = IPHONE_12_RESOURCE)

    PreviewTheme(style = style) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The same mixed text-and-link body as in the app preview, now under an Image
            // decoration.
            val bodyMultiLink = AnnotatedString.Builder().apply {
                append("If you want to get free stuff from Acme, click this link to ")
                appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
                append(" and you will be redirected to the Acme website.")
            }.toAnnotatedString()
            val context = LocalContext.current
            TMOLinkListItem(
                label = "Acme Wednesdays",
                linkLabel = "Edit Phone Number",
                decoration = TMOListItemDecoration.Image(painter = appIcon),
                onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() }
            )
            // Pairs a wrapping label with a two-entry body to show how the image decoration aligns
            // against taller content.
            TMOLinkListItem(
                label = "Acme Thursdays. This is a new initiative that will bring everyone to Acme or so I've been told!",
                linkLabel = "Edit Phone Number",
                body = listOf(BODY_TEXT_EXAMPLE_ONE, bodyMultiLink),
                decoration = TMOListItemDecoration.Image(painter = appIcon),
                onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() }
            )
            TMOLinkListItem(
                label = "Acme Fridays",
                linkLabel = "Edit Phone Number",
                body = listOf(BODY_TEXT_EXAMPLE_ONE),
                decoration = TMOListItemDecoration.Image(painter = appIcon),
                onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() }
            )
        }
    }
}

@Preview(
    name = "Link List Item: Scenario 4 with external url",
    group = "List Item: Link"
)
@Composable
fun TMOLinkListItemScenario4(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    // Unlike the other previews, this one sets no heightDp and wraps a single item directly in
    // PreviewTheme.
    val appIcon = painterResource(id = IPHONE_12_RESOURCE)
    PreviewTheme(style = style) {
        val bodyLink = AnnotatedString.Builder().apply {
            appendTMOInlineLink("Learn More", "https://www.example.com/singleLink")
        }.toAnnotatedString()
        // The URL form with a three-part body whose middle entry is a lone inline link.
        TMOLinkListItem(
            label = "Acme Tuesdays",
            linkLabel = "Link",
            body = listOf(BODY_TEXT_EXAMPLE_ONE, bodyLink, BODY_TEXT_EXAMPLE_TWO),
            decoration = TMOListItemDecoration.Image(painter = appIcon),
            linkUrl = "https://www.example.com/"
        )
    }
}

@Preview(
    heightDp = 3200,
    name = "Link List Item: Scenario 5 with Payment Icon",
    group = "List Item: Link"
)
@Composable
fun TMOLinkListItemPreviewScenario5(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    PreviewTheme(style = style) {
        val context = LocalContext.current
        // Declared as nullable and always null, so all three items take the decoration = null path
        // and render without any leading decoration.
        val paymentBrandIcons: TMOListItemDecoration? = null
        TMOLinkListItem(
            label = "Acme Tuesdays",
            linkLabel = "Edit Phone Number",
            linkContentDescription = "For your phone number, visit the Acme Website",
            onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() },
            decoration = paymentBrandIcons
        )
        TMOLinkListItem(
            label = "Acme Wednesdays",
            linkLabel = "Edit Phone Number",
            onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() },
            decoration = paymentBrandIcons
        )
        TMOLinkListItem(
            label = "Acme Thursdays. This is a new initiative that will bring everyone to Acme or so I've been told!",
            linkLabel = "Edit Phone Number",
            onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() },
            decoration = paymentBrandIcons
        )
    }
}

/**
 * Shared implementation behind both public forms. The list item container draws the label, body,
 * decoration and divider, and it receives the link text as its trailing content. Both the
 * container and the link text get the same interaction source and the same click action.
 */
@Composable
fun TMOLinkListItemContent(
    label: String,
    linkLabel: String,
    onClick: () -> Unit,
    body: List<AnnotatedString>,
    decoration: TMOListItemDecoration?,
    onBodyLinkClick: ((String) -> Unit)?,
    linkContentDescription: String?,
    linkClickLabel: String?,
    hasDivider: Boolean,
    modifier: Modifier = Modifier
) {
    // Remembered so that the same source survives recomposition. Focus collected from it stays
    // tied to the one source given to both the container and the link text.
    val linkInteractionSource = remember { MutableInteractionSource() }
    // A delegated state read. Whenever the source reports a focus change, this composable
    // recomposes with the new value.
    val isLinkFocused by linkInteractionSource.collectIsFocusedAsState()
    // Falls back to the visible link text. For example, a null description with linkLabel "Edit
    // Phone Number" announces "Edit Phone Number".
    val effectiveLinkContentDescription = linkContentDescription ?: linkLabel

    // The caller's modifier is applied here to the whole item, not to the link text.
    TMOListItemContent(
        label = label,
        body = body,
        decoration = decoration,
        onBodyLinkClick = onBodyLinkClick,
        onLinkClick = onClick,
        linkContentDescription = effectiveLinkContentDescription,
        linkClickLabel = linkClickLabel,
        hasDivider = hasDivider,
        modifier = modifier,
        interactionSource = linkInteractionSource
    ) {
        // The link text starts from a fresh Modifier and carries only the focus background, driven
        // by isLinkFocused. It shares linkInteractionSource, so its focus is tracked by the same
        // state read above.
        TMOLinkText(
            label = linkLabel,
            interactionSource = linkInteractionSource,
            modifier = Modifier.tmoNativeFocusBackground(
                isFocused = isLinkFocused,
            )
        )
    }
}
