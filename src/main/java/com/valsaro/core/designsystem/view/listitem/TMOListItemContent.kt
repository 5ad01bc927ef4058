/*
 * Renders a list item: a label, optional body paragraphs, an optional leading decoration and an
 * optional trailing action, all placed in one ConstraintLayout, with an optional divider
 * underneath. TMOListItemContent creates the constraint references once, bundles them with the
 * callbacks into CommonListItemParams, and picks one decoration composable by the decoration's
 * subtype. Each decoration composable places its own leading visual against the label and then
 * delegates to ListItemTextAndAction. That function places the label, body, action and optional
 * link hit area against the same shared references. Body paragraphs go through
 * ListItemParagraphText, which switches to inline-link rendering only when a paragraph carries URL
 * annotations.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.media.contentDescription
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.media.rememberTMOPaymentIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerOrientation
import com.valsaro.core.designsystem.view.divider.TMODividerStyle
import com.valsaro.core.designsystem.view.link.TMOInlineLinkText

/**
 * A single plain paragraph with no URL annotations, so ListItemParagraphText would render it
 * through Text rather than TMOInlineLinkText.
 */
val BODY_TEXT_EXAMPLE_ONE: AnnotatedString =
    AnnotatedString("Get free stuff every week")

val BODY_TEXT_EXAMPLE_TWO: AnnotatedString =
    AnnotatedString("Get free stuff every month")

/**
 * Entry point for a list item; each entry of body becomes its own paragraph below the label.
 * onBodyLinkClick receives the URL of a tapped body link, while onLinkClick makes the trailing
 * action area tappable as a whole. Without onLinkClick, linkClickLabel, linkContentDescription and
 * interactionSource are never applied, because the overlay that uses them is not created.
 */
@Composable
fun TMOListItemContent(
    label: String,
    modifier: Modifier = Modifier,
    body: List<AnnotatedString> = listOf(),
    decoration: TMOListItemDecoration? = null,
    onBodyLinkClick: ((String) -> Unit)? = null,
    onLinkClick: (() -> Unit)? = null,
    linkContentDescription: String? = null,
    linkClickLabel: String? = null,
    hasDivider: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    actionContent: (@Composable () -> Unit)? = null,
) {
    // Merging descendants lets accessibility services treat label, body, decoration and action as
    // one node; any further semantics come from the named properties block.
    Column(
        modifier = modifier.semantics(
            mergeDescendants = true,
            properties = TMOListItemContentTMOListItemContentClosure,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16dp vertical padding applies only to the constraint layout, so the divider below
        // sits directly under the padded content.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TMOTheme.spacing.size16),
        ) {
            // All five references are created on every composition, even when no decoration or
            // link exists; references that go unused are simply never constrained.
            val (labelRef, bodyRef, decorationRef, actionRef, clickableLinkRef) = createRefs()

            val commonParams = CommonListItemParams(
                labelRef = labelRef,
                bodyRef = bodyRef,
                decorationRef = decorationRef,
                actionRef = actionRef,
                clickableLinkRef = if (onLinkClick !== null) clickableLinkRef else null,
                onBodyLinkClick = onBodyLinkClick,
                onLinkClick = onLinkClick,
                linkClickLabel = linkClickLabel,
                linkContentDescription = linkContentDescription,
                centeredVertically = decoration is TMOListItemDecoration.Image,
                actionContent = actionContent,
            )

            // A null decoration, or any subtype not matched below, falls through to
            // ListItemWithNoDecoration, which drops decorationRef so the text starts at the parent
            // edge.
            when (decoration) {
                is TMOListItemDecoration.Icon -> {
                    ListItemWithIconDecoration(
                        label = label,
                        body = body,
                        decoration = decoration.icon,
                        commonParams = commonParams,
                        interactionSource = interactionSource,
                    )
                }

                is TMOListItemDecoration.PaymentIcon -> {
                    ListItemWithPaymentIconDecoration(
                        label = label,
                        body = body,
                        decoration = decoration.paymentIcon,
                        commonParams = commonParams,
                        interactionSource = interactionSource,
                    )
                }

                is TMOListItemDecoration.App -> {
                    ListItemWithAppDecoration(
                        label = label,
                        body = body,
                        decoration = decoration,
                        commonParams = commonParams,
                        interactionSource = interactionSource,
                    )
                }

                is TMOListItemDecoration.Image -> {
                    ListItemWithImageDecoration(
                        label = label,
                        body = body,
                        decoration = decoration,
                        commonParams = commonParams,
                        interactionSource = interactionSource,
                    )
                }

                else -> {
                    ListItemWithNoDecoration(
                        label = label,
                        body = body,
                        commonParams = commonParams,
                        interactionSource = interactionSource,
                    )
                }
            }
        }

        // The divider spans the full width below the padded row; with hasDivider false,
        // consecutive items stack without a separator.
        if (hasDivider) {
            TMODivider(
                modifier = Modifier.fillMaxWidth(),
                style = TMODividerStyle.DEFAULT,
                orientation = TMODividerOrientation.HORIZONTAL,
            )
        }
    }
}

/**
 * Chooses the renderer for one paragraph. A paragraph with no URL annotations over its full range
 * uses plain Text; this includes an empty paragraph, whose range is 0 to 0. Otherwise
 * TMOInlineLinkText renders it and receives onBodyLinkClick. Both paths use the same small body
 * style and support colour.
 */
@Composable
fun ListItemParagraphText(
    paragraph: AnnotatedString,
    modifier: Modifier = Modifier,
    onBodyLinkClick: ((String) -> Unit)? = null,
) {
    if (paragraph.getUrlAnnotations(0, paragraph.length).isEmpty()) {
        Text(
            text = paragraph,
            modifier = modifier,
            style = TMOTheme.types.bodySmNormal.copy(
                color = TMOTheme.colors.text.supportPrimary,
            ),
        )
    } else {
        TMOInlineLinkText(
            text = paragraph,
            modifier = modifier,
            style = TMOTheme.types.bodySmNormal.copy(
                color = TMOTheme.colors.text.supportPrimary,
            ),
            onLinkClick = onBodyLinkClick,
        )
    }
}

/**
 * Places the label, body column, trailing action and optional link hit area. Label and body both
 * end at an end barrier built from those two references, and the action starts after that barrier.
 * Must run inside the ConstraintLayout that owns the references in commonParams, after the caller
 * has placed any decoration against labelRef.
 */
@Composable
private fun ConstraintLayoutScope.ListItemTextAndAction(
    label: String,
    body: List<AnnotatedString>,
    commonParams: CommonListItemParams,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    centeredVertically: Boolean = false,
) {
    // Measured action height in dp, starting at 0dp. It is written after layout, so on the first
    // frame the link overlay uses the 48dp floor, then recomposes once the real height is known.
    // For example, a 90px action at density 3 stores 30dp, which still leaves the overlay at 48dp.
    var actionHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    val textEndBarrier = createEndBarrier(commonParams.labelRef, commonParams.bodyRef)
    val isLink = commonParams.onLinkClick != null

    Text(
        text = label,
        modifier = Modifier.constrainAs(commonParams.labelRef) {
            // The label starts 16dp after the decoration's end, or at the parent start when there
            // is none; the body column repeats the same rule, so both share one left edge.
            if (commonParams.decorationRef != null) {
                start.linkTo(
                    commonParams.decorationRef.end,
                    16.dp,
                )
            } else {
                start.linkTo(parent.start)
            }
            top.linkTo(parent.top)
            end.linkTo(textEndBarrier)
            width = Dimension.fillToConstraints
        },
        color = TMOTheme.colors.text.labelPrimary,
        style = TMOTheme.types.bodyMdStrong,
    )

    Column(
        modifier = Modifier
            .constrainAs(commonParams.bodyRef) {
                if (commonParams.decorationRef != null) {
                    start.linkTo(
                        commonParams.decorationRef.end,
                        16.dp,
                    )
                } else {
                    start.linkTo(parent.start)
                }
                // The body hangs from the label's bottom. The 3dp top padding applies only when
                // there is at least one paragraph, so an empty body adds no height.
                top.linkTo(commonParams.labelRef.bottom)
                end.linkTo(textEndBarrier)
                width = Dimension.fillToConstraints
            }
            .padding(top = if (body.isNotEmpty()) 3.dp else 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (body.isNotEmpty()) {
            body.forEach { paragraph ->
                ListItemParagraphText(
                    paragraph = paragraph,
                    modifier = modifier,
                    onBodyLinkClick = commonParams.onBodyLinkClick,
                )
            }
        }
    }

    Box(
        modifier = Modifier
            .constrainAs(commonParams.actionRef) {
                // Without a link, the action's top and bottom are tied to the label, centring it
                // on the label line with its content aligned to the end. With a link, it is
                // centred on the parent only when centeredVertically is true; otherwise only its
                // top is tied to the label top.
                top.linkTo(commonParams.labelRef.top)
                if (!isLink) {
                    bottom.linkTo(commonParams.labelRef.bottom)
                } else {
                    if (centeredVertically) {
                        centerVerticallyTo(parent)
                    }
                }
                // The 32dp gap after the text applies only when there is action content; with
                // none, the empty box starts at the barrier with no margin.
                start.linkTo(
                    textEndBarrier,
                    margin = if (commonParams.actionContent != null) 32.dp else 0.dp,
                )
                end.linkTo(parent.end)
            }
            .onGloballyPositioned { coordinates ->
                actionHeight = with(density) { coordinates.size.height.toDp() }
            }
            .then(
                if (isLink) {
                    // With a link, the action box takes a quarter of the available width and
                    // centres its content, matching the width the clickable overlay uses when
                    // action content exists.
                    Modifier.fillMaxWidth(.25f)
                } else {
                    Modifier
                },
            ),
        contentAlignment = if (!isLink) Alignment.CenterEnd else Alignment.Center,
    ) {
        commonParams.actionContent?.invoke()
    }

    if (commonParams.clickableLinkRef != null && commonParams.onLinkClick != null) {
        // The caller's interaction source is used when given; otherwise a locally remembered one
        // feeds the clickable.
        val interactionSourceInternal =
            interactionSource ?: remember { MutableInteractionSource() }

        // Empty clickable area over the action, at least 48dp tall, that triggers the link
        Box(
            modifier = Modifier
                .fillMaxWidth(if (commonParams.actionContent != null) 0.25f else 0f)
                .height(max(actionHeight, 48.dp))
                .constrainAs(commonParams.clickableLinkRef) {
                    // The horizontal constraints mirror the action box, so the overlay covers the
                    // same span, including the 32dp margin when action content exists.
                    start.linkTo(
                        textEndBarrier,
                        margin = if (commonParams.actionContent != null) 32.dp else 0.dp,
                    )
                    end.linkTo(parent.end)
                    // Centring on actionRef keeps the overlay over the action even when the 48dp
                    // floor makes the overlay taller; a 30dp action gets a 48dp overlay that
                    // extends 9dp above and below it.
                    centerVerticallyTo(commonParams.actionRef)
                }
                .clickable(
                    interactionSource = interactionSourceInternal,
                    indication = null,
                    enabled = true,
                    onClickLabel = commonParams.linkClickLabel,
                    role = Role.Button,
                    onClick = commonParams.onLinkClick,
                )
                .spacebarClickInteraction(
                    enabled = true,
                    interactionSource = interactionSource,
                    onClick = { commonParams.onLinkClick.invoke() },
                )
                .semantics {
                    // The description is set only when provided; without it, the overlay exposes
                    // just its onClickLabel and Role.Button.
                    if (commonParams.linkContentDescription != null) {
                        contentDescription = commonParams.linkContentDescription
                    }
                },
        ) {}
    }

    // Packs label and body into one vertical chain so the text block moves as a unit; only the
    // Image decoration path requests this.
    if (centeredVertically) {
        createVerticalChain(
            commonParams.labelRef,
            commonParams.bodyRef,
            chainStyle = ChainStyle.Packed,
        )
    }
}

/**
 * App decoration: a fixed 54dp image with a 1dp border rounded at 10dp, marked decorative with a
 * null content description, plus an extra draw step supplied to drawWithContent.
 */
@Composable
private fun ConstraintLayoutScope.ListItemWithAppDecoration(
    label: String,
    body: List<AnnotatedString>,
    decoration: TMOListItemDecoration.App,
    commonParams: CommonListItemParams,
    interactionSource: MutableInteractionSource? = null,
) {
    // decorationRef is non-null on this path because TMOListItemContent fills it from createRefs;
    // only the no-decoration path replaces it with null.
    Image(
        painter = decoration.painter,
        contentDescription = null,
        modifier = Modifier
            .size(54.dp)
            .constrainAs(commonParams.decorationRef!!) {
                start.linkTo(parent.start)
                // The decoration ends at the label's start while the label starts 16dp after the
                // decoration's end, giving a two-way link; the top edge is aligned with the label
                // top.
                end.linkTo(commonParams.labelRef.start)
                top.linkTo(commonParams.labelRef.top)
            }
            .border(
                width = 1.dp,
                color = TMOTheme.colors.border.listAppPrimary,
                shape = RoundedCornerShape(10.dp),
            )
            .drawWithContent(TMOListItemContentListItemWithAppDecorationClosure1x2),
    )
    ListItemTextAndAction(
        label = label,
        body = body,
        commonParams = commonParams,
        interactionSource = interactionSource,
    )
}

/**
 * Icon decoration: a decorative 24dp icon tinted with the list icon colour and top-aligned with
 * the label.
 */
@Composable
private fun ConstraintLayoutScope.ListItemWithIconDecoration(
    label: String,
    body: List<AnnotatedString>,
    decoration: TMOIcon,
    commonParams: CommonListItemParams,
    interactionSource: MutableInteractionSource? = null,
) {
    Icon(
        painter = rememberTMOIconPainter(decoration),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .constrainAs(commonParams.decorationRef!!) {
                start.linkTo(parent.start)
                end.linkTo(commonParams.labelRef.start)
                top.linkTo(commonParams.labelRef.top)
            },
        tint = TMOTheme.colors.fill.listIconDefault,
    )
    ListItemTextAndAction(
        label = label,
        body = body,
        commonParams = commonParams,
        interactionSource = interactionSource,
    )
}

@Composable
private fun ConstraintLayoutScope.ListItemWithImageDecoration(
    label: String,
    body: List<AnnotatedString>,
    decoration: TMOListItemDecoration.Image,
    commonParams: CommonListItemParams,
    interactionSource: MutableInteractionSource? = null,
) {
    Image(
        painter = decoration.painter,
        contentDescription = null,
        modifier = Modifier
            .size(70.dp)
            .constrainAs(commonParams.decorationRef!!) {
                start.linkTo(parent.start)
                end.linkTo(commonParams.labelRef.start)
                top.linkTo(commonParams.labelRef.top)
                // With the top tied to the label top and the bottom tied to the label bottom (no
                // body) or the body bottom (otherwise), the 70dp image centres on the whole text
                // block rather than sitting at its top.
                if (body.isEmpty()) {
                    bottom.linkTo(commonParams.labelRef.bottom)
                } else {
                    bottom.linkTo(commonParams.bodyRef.bottom)
                }
            },
    )
    // The only caller that passes centeredVertically = true. This turns on the packed label-body
    // chain and, when there is a link, centres the action on the parent.
    ListItemTextAndAction(
        label = label,
        body = body,
        commonParams = commonParams,
        interactionSource = interactionSource,
        centeredVertically = true,
    )
}

@Composable
private fun ConstraintLayoutScope.ListItemWithNoDecoration(
    label: String,
    body: List<AnnotatedString>,
    commonParams: CommonListItemParams,
    interactionSource: MutableInteractionSource? = null,
) {
    // Copying with decorationRef = null makes the label and body start at parent.start; the
    // decoration reference created upstream stays unconstrained.
    ListItemTextAndAction(
        label = label,
        body = body,
        commonParams = commonParams.copy(decorationRef = null),
        interactionSource = interactionSource,
    )
}

/**
 * Payment icon decoration: 40 by 24dp, and the only decoration here given a content description,
 * taken from the icon itself, so it is announced within the merged list item node.
 */
@Composable
private fun ConstraintLayoutScope.ListItemWithPaymentIconDecoration(
    label: String,
    body: List<AnnotatedString>,
    decoration: TMOPaymentIcon,
    commonParams: CommonListItemParams,
    interactionSource: MutableInteractionSource? = null,
) {
    Image(
        painter = rememberTMOPaymentIconPainter(decoration),
        contentDescription = decoration.contentDescription(),
        modifier = Modifier
            .size(
                width = 40.dp,
                height = 24.dp,
            )
            .constrainAs(commonParams.decorationRef!!) {
                start.linkTo(parent.start)
                end.linkTo(commonParams.labelRef.start)
                top.linkTo(commonParams.labelRef.top)
            },
    )
    ListItemTextAndAction(
        label = label,
        body = body,
        commonParams = commonParams,
        interactionSource = interactionSource,
    )
}
