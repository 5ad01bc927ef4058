/*
 * Draws a notice bar. TMONoticeBar turns each TMONoticeBarType case into a TMONoticeBarStyle plus
 * only the options that case carries, and TMONoticeBarContent does all of the layout. Announcement
 * and Brand get a dismiss handler but no body copy. Caution and Error get body copy and a
 * decoration description but no dismiss handler. Only Announcement is wrapped in a provider that
 * sets LocalBackgroundColorInverted to true. The previews render each case with body, link,
 * decoration and dismiss handler on or off. The file-level suppression lets calls to APIs
 * deprecated at error level compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.noticebar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.LocalBackgroundColorInverted
import com.valsaro.core.designsystem.view.link.TMOInlineLinkText
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

/**
 * Link shared by the first four preview scenarios, with placeholder label and URL; internal, so it
 * is visible only inside this module.
 */
internal val DefaultLink = TMONoticeBarLink(
    label = "CTA",
    url = "https://www.example.com"
)

/**
 * Notice bar displays *important information* that can be dismissible.
 *
 * By default the styling is set to [TMONoticeBarType.Announcement].
 *
 * @param label Important announcement as a string.
 * @param link Optional link.
 * @param type Style the NoticeBar for various styles. Each type has unique
 * content. See [TMONoticeBarType]
 */
@Composable
fun TMONoticeBar(
    label: String,
    modifier: Modifier = Modifier,
    type: TMONoticeBarType = TMONoticeBarType.Announcement(),
    link: TMONoticeBarLink? = null,
) {
    // Each branch hands TMONoticeBarContent a fixed style and forwards only the fields that exist
    // on that subtype; anything not forwarded falls back to the content's defaults, such as a null
    // body or a null dismiss handler.
    when (type) {
        is TMONoticeBarType.Announcement -> {
            // Sets LocalBackgroundColorInverted to true for the whole bar subtree, so anything
            // beneath that reads the inverted-background flag sees the announcement as drawn on an
            // inverted surface.
            CompositionLocalProvider(
                LocalBackgroundColorInverted provides true,
            ) {
                // Body is not forwarded, so an announcement never shows a second text line and any
                // link is appended to the label. The null decoration description leaves the
                // optional icon without an accessibility label.
                TMONoticeBarContent(
                    label = label,
                    style = TMONoticeBarStyle.ANNOUNCEMENT,
                    modifier = modifier,
                    decorationContentDescription = null,
                    link = link,
                    onDismissClick = type.onDismissClick,
                    hasDecoration = type.hasDecoration
                )
            }
        }

        is TMONoticeBarType.Brand -> {
            // Same arguments as the announcement branch, without the inverted-background provider,
            // so the flag keeps whatever value the caller's composition already has.
            TMONoticeBarContent(
                label = label,
                style = TMONoticeBarStyle.BRAND,
                modifier = modifier,
                decorationContentDescription = null,
                link = link,
                onDismissClick = type.onDismissClick,
                hasDecoration = type.hasDecoration
            )
        }

        is TMONoticeBarType.Caution -> {
            // A null decorationContentDescription falls back to the warning string resource, so a
            // shown icon always has a description. No dismiss handler is passed, so caution bars
            // never show a close button.
            TMONoticeBarContent(
                label = label,
                style = TMONoticeBarStyle.CAUTION,
                modifier = modifier,
                decorationContentDescription = type.decorationContentDescription
                    ?: stringResource(R.string.tdds_content_description_noticebar_warning),
                body = type.body,
                link = link,
                hasDecoration = type.hasDecoration
            )
        }

        is TMONoticeBarType.Error -> {
            // Mirrors the caution branch with the error style and the error string resource as the
            // icon's description fallback.
            TMONoticeBarContent(
                label = label,
                style = TMONoticeBarStyle.ERROR,
                modifier = modifier,
                decorationContentDescription = type.decorationContentDescription
                    ?: stringResource(R.string.tdds_content_description_noticebar_error),
                body = type.body,
                link = link,
                hasDecoration = type.hasDecoration
            )
        }
    }
}

/**
 * Five error bars stacked in one theme, each turning off one more of body, link and decoration.
 */
@Preview(
    name = "Scenario 1: Error",
    group = "Notice Bar",
    heightDp = 5800
)
@Composable
fun TMONoticeBarPreviewScenario1(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    PreviewTheme(style = style) {
        // Body and link are both set, so the content appends the link after the body text, not
        // after the label.
        TMONoticeBar(
            label = "Woah this is a notice bar with a significant amount of text notifying of an error",
            modifier = Modifier,
            link = DefaultLink,
            type = TMONoticeBarType.Error(body = "And some additional body copy")
        )
        TMONoticeBar(
            label = "Woah this is a notice bar that has body copy but no decoration",
            modifier = Modifier,
            link = DefaultLink,
            type = TMONoticeBarType.Error(body = "And some additional body copy", hasDecoration = false)
        )
        // Body is set but there is no link, so both text lines render as plain annotated strings.
        TMONoticeBar(
            label = "Woah this is a notice bar that has body copy and no link",
            modifier = Modifier,
            link = null,
            type = TMONoticeBarType.Error(body = "And some additional body copy", hasDecoration = false)
        )
        // No body, so the content appends the link to the end of the bold label.
        TMONoticeBar(
            label = "Woah this is a notice bar that has no body copy but has a link",
            modifier = Modifier,
            link = DefaultLink,
            type = TMONoticeBarType.Error(hasDecoration = false)
        )
        TMONoticeBar(
            label = "Woah this is a notice bar that has no body copy, no link and also has no decoration",
            modifier = Modifier,
            link = null,
            type = TMONoticeBarType.Error(hasDecoration = false)
        )
    }
}

/**
 * Runs the same five combinations as the error scenario, using the caution subtype.
 */
@Preview(
    name = "Scenario 2: Caution",
    group = "Notice Bar",
    heightDp = 5800
)
@Composable
fun TMONoticeBarPreviewScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    PreviewTheme(style = style) {
        TMONoticeBar(
            label = "Woah this is a notice bar with a significant amount of text notifying of an caution",
            modifier = Modifier,
            link = DefaultLink,
            type = TMONoticeBarType.Caution(body = "And some additional body copy")
        )
        TMONoticeBar(
            label = "Woah this is a notice bar that has body copy but no decoration",
            modifier = Modifier,
            link = DefaultLink,
            type = TMONoticeBarType.Caution(body = "And some additional body copy", hasDecoration = false)
        )
        TMONoticeBar(
            label = "Woah this is a notice bar that has body copy and no link",
            modifier = Modifier,
            link = null,
            type = TMONoticeBarType.Caution(body = "And some additional body copy", hasDecoration = false)
        )
        TMONoticeBar(
            label = "Woah this is a notice bar that has no body copy but has a link",
            modifier = Modifier,
            link = DefaultLink,
            type = TMONoticeBarType.Caution(hasDecoration = false)
        )
        TMONoticeBar(
            label = "Woah this is a notice bar that has no body copy, no link and also has no decoration",
            modifier = Modifier,
            link = null,
            type = TMONoticeBarType.Caution(hasDecoration = false)
        )
    }
}

@Preview(
    name = "Scenario 3: Announcement",
    group = "Notice Bar",
    heightDp = 5800
)
@Composable
fun TMONoticeBarPreviewScenario3(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    // The context is read once, outside PreviewTheme, and passed into the first closure below.
    val context = LocalContext.current

    PreviewTheme(style = style) {
        // Non-null dismiss handler with decoration, so this bar shows the leading icon, the close
        // icon and the 48dp dismiss target.
        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Announcement(
                hasDecoration = true,
                onDismissClick = TMONoticeBarTMONoticeBarPreviewScenario3Closure1x1(context)
            ),
            link = DefaultLink
        )

        // The handler object is passed itself, without being called or built from arguments,
        // unlike the previous bar.
        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Announcement(
                hasDecoration = false,
                onDismissClick = TMONoticeBarTMONoticeBarPreviewScenario3Closure1x2
            ),
            link = DefaultLink
        )

        // A null handler removes both the close icon in the row and the overlaid dismiss target.
        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Announcement(
                hasDecoration = true,
                onDismissClick = null
            ),
            link = null
        )

        TMONoticeBar(
            "Woah, something's happening!",
            type = TMONoticeBarType.Announcement(
                hasDecoration = false,
                onDismissClick = null
            ),
            link = null
        )
    }
}

/**
 * Repeats the four announcement combinations with the brand subtype, which has no
 * inverted-background provider.
 */
@Preview(
    name = "Scenario 4: Brand",
    group = "Notice Bar",
    heightDp = 5800
)
@Composable
fun TMONoticeBarPreviewScenario4(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    // Captured outside PreviewTheme, the same way as in the announcement scenario.
    val context = LocalContext.current

    PreviewTheme(style = style) {
        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Brand(
                hasDecoration = true,
                onDismissClick = TMONoticeBarTMONoticeBarPreviewScenario4Closure1x1(context)
            ),
            link = DefaultLink
        )

        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Brand(
                hasDecoration = false,
                onDismissClick = TMONoticeBarTMONoticeBarPreviewScenario4Closure1x2
            ),
            link = DefaultLink
        )

        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Brand(
                hasDecoration = true,
                onDismissClick = null
            ),
            link = null
        )

        TMONoticeBar(
            "Woah, something's happening!",
            type = TMONoticeBarType.Brand(
                hasDecoration = false,
                onDismissClick = null
            ),
            link = null
        )
    }
}

/**
 * Every bar passes a no-op lambda, so each shows the close button even though dismissing does
 * nothing.
 */
@Preview(
    name = "Scenario 5: Dismissible",
    group = "Notice Bar",
    heightDp = 5800
)
@Composable
fun TMONoticeBarPreviewScenario5(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    PreviewTheme(style = style) {
        TMONoticeBar(
            label = "Woah, something's happening and you should know about it! " +
                "We've got a lot going on, but we're committed to what matters most.",
            modifier = Modifier,
            link = TMONoticeBarLink(
                url = "https://www.example.com",
                label = "CTA"
            ),
            type = TMONoticeBarType.Announcement(onDismissClick = {})
        )

        TMONoticeBar(
            label = "Something's happening and you should know about it! " +
                "We've got a lot going on, but we're committed to what matters most.",
            modifier = Modifier,
            link = TMONoticeBarLink(
                url = "https://www.example.com",
                label = "CTA"
            ),
            type = TMONoticeBarType.Announcement(onDismissClick = {})
        )

        TMONoticeBar(
            label = "Something's happening and you should know about it! " +
                "We've got a lot going on, but we're committed to what matters most.",
            modifier = Modifier,
            link = null,
            type = TMONoticeBarType.Announcement(onDismissClick = {})
        )

        TMONoticeBar(
            label = "Something's happening and you should know about it! " +
                "We've got a lot going on, but we're committed to what matters most.",
            modifier = Modifier,
            link = null,
            type = TMONoticeBarType.Announcement(hasDecoration = false, onDismissClick = {})
        )
    }
}

/**
 * Shared layout for every notice bar type. All optional parts default to absent: no icon, no body,
 * no link and no close button.
 */
@Composable
internal fun TMONoticeBarContent(
    label: String,
    style: TMONoticeBarStyle,
    modifier: Modifier = Modifier,
    decorationContentDescription: String? = null,
    body: String? = null,
    link: TMONoticeBarLink? = null,
    onDismissClick: (() -> Unit)? = null,
    hasDecoration: Boolean = false
) {
    // The outer Box paints the style background and merges descendant semantics. The text row and
    // the dismiss target are siblings inside it, so the target is laid over the row's top-end
    // corner, not placed in the row's flow.
    Box(
        modifier = modifier
            .background(color = style.backgroundColor)
            .semantics(mergeDescendants = true, properties = TMONoticeBarTMONoticeBarContentClosure),
        contentAlignment = Alignment.TopStart
    ) {
        // Row padding comes from theme spacing tokens, and the 8dp gap separates the icon, the
        // text column and the close icon.
        Row(
            modifier = Modifier.padding(
                horizontal = TMOTheme.spacing.size20,
                vertical = TMOTheme.spacing.size16
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A 20dp icon picked and tinted by the style. Its description is null for announcement
            // and brand bars.
            if (hasDecoration) {
                Icon(
                    painter = rememberTMOIconPainter(style.icon),
                    contentDescription = decorationContentDescription,
                    modifier = Modifier.size(20.dp),
                    tint = style.iconColor
                )
            }
            // weight(1f) gives the text column all width left after the fixed-size icons, so long
            // labels wrap instead of pushing the close icon out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Builds the underlined link once and reuses it for whichever line ends up
                // carrying it; it stays null when there is no link.
                val linkContent = link?.let {
                    buildAnnotatedString {
                        appendTMOInlineLink(
                            label = it.label,
                            url = it.url,
                            style = TMOTheme
                                .types
                                .bodySmNormal
                                .toSpanStyle()
                                .copy(textDecoration = TextDecoration.Underline)
                        )
                    }
                }
                // The link goes on exactly one line: after the label when there is no body,
                // otherwise after the body. Example: label "A", link "CTA", no body gives "A CTA";
                // with body "B" the label stays "A" and the body becomes "B CTA".
                val labelContent = if (linkContent != null && body == null) {
                    buildAnnotatedString {
                        append(label)
                        append(" ")
                        append(linkContent)
                    }
                } else {
                    AnnotatedString(label)
                }
                // Label uses the strong small body style in the style's text colour. onLinkClick
                // is null when there is no link.
                TMOInlineLinkText(
                    text = labelContent,
                    modifier = Modifier,
                    style = TMOTheme.types.bodySmStrong.copy(color = style.textColor),
                    onLinkClick = link?.onLinkClick
                )
                // Body renders 2dp below the label in the normal weight, so it reads as secondary
                // to the bold label.
                body?.let {
                    val bodyContent = if (linkContent != null) {
                        buildAnnotatedString {
                            append(it)
                            append(" ")
                            append(linkContent)
                        }
                    } else AnnotatedString(it)
                    TMOInlineLinkText(
                        text = bodyContent,
                        modifier = Modifier.padding(top = 2.dp),
                        style = TMOTheme.types.bodySmNormal.copy(color = style.textColor),
                        onLinkClick = link?.onLinkClick
                    )
                }
            }
            // This close icon is purely visual, 24dp with no description. Clicks, keyboard input
            // and accessibility are handled by the separate 48dp Box added after the row.
            onDismissClick?.let {
                Icon(
                    painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = style.iconColor
                )
            }
        }

        // Overlay dismiss target, built only when a handler exists, so its remembered state and
        // string lookup are skipped otherwise.
        onDismissClick?.let {
            // One remembered interaction source is shared by the click ripple, the spacebar
            // handler and the focus collection, so all three report on the same element.
            val interactionSource = remember { MutableInteractionSource() }
            val closeContentDescription = stringResource(R.string.tdds_content_description_noticebar_close)
            // Focus state drives the custom focus background applied at the end of the modifier
            // chain.
            val isFocused by interactionSource.collectIsFocusedAsState()
            // Padding is applied before size, so the 48dp touch target sits inset 4 from the top
            // and 8 from the end, over the close icon.
            val dismissModifier = Modifier
                .padding(top = TMOTheme.spacing.size4, end = TMOTheme.spacing.size8)
                .size(48.dp)
            // Picks the inverse focus colour on inverted backgrounds so the ripple stays visible
            // against the bar; it is used only as the ripple colour.
            val focusColor = when (TMOTheme.backgroundColorInverted) {
                true -> TMOTheme.colors.nativeFocusBackgroundInverse
                false -> TMOTheme.colors.nativeFocusBackground
            }
            // A pointer click and the spacebar handler both call onDismissClick. Because clickable
            // gives this node its own merged semantics, the target stays a separate button instead
            // of being folded into the bar's merged node.
            Box(
                modifier = dismissModifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = rememberRipple(color = focusColor),
                        onClick = { onDismissClick() }
                    )
                    .spacebarClickInteraction(enabled = true, interactionSource) { onDismissClick() }
                    .semantics {
                        // Role and the close string resource let accessibility services announce
                        // the target as a close button, since the visible icon has no description.
                        role = Role.Button
                        contentDescription = closeContentDescription
                    }
                    .align(Alignment.TopEnd)
                    .tmoNativeFocusBackground(isFocused = isFocused)
            )
        }
    }
}
