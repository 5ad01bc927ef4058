/*
 * Builds a tappable list row that hands its label, optional body and decoration to
 * TMOListItemContent, and gives four previews that render it with each kind of decoration. The row
 * creates one MutableInteractionSource and gives it to both the touch clickable and the spacebar
 * handler, so both input paths share one source of press interactions and call the same onClick.
 * Each preview takes a PreviewStyle parameter, wraps a Column of rows in PreviewTheme, and shows a
 * Toast naming the label when a row is tapped. The file-wide suppression of deprecation errors
 * lets the rememberRipple call compile even if its declaration is deprecated at error level.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.listitem

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.preview.IPHONE_12_RESOURCE
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.TMOBILE_TUESDAYS_RESOURCE
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Texts shared by the preview rows. Each preview's onClick toasts the same constant it passes as
 * label, so the toast confirms which row took the tap.
 */
const val LABEL_DEFAULT = "Default Label"
const val LABEL_WEDNESDAY = "Northwind Wednesdays!"
const val LABEL_THURSDAY_SHORT = "Northwind Thursdays!"
const val LABEL_THURSDAY_LONG = "Northwind Thursdays! Get free stuff every week. In fact, if you click this navigational list item, you might get a free iPhone 12!"
const val LABEL_FRIDAY = "Northwind Fridays!"
const val BODY_TEXT_EXAMPLE_THREE = "This is the body text for a navigational list item! Awesome!"

/**
 * Renders a navigational row whose whole area is one click target. The label and body reach
 * TMOListItemContent as text, and a null decoration gives a row with text only. hasDivider
 * defaults to true. Clicks are always enabled, and there is no parameter to turn them off. The
 * trailing empty lambda fills TMOListItemContent's last lambda parameter with nothing.
 */
@Composable
fun TMONavigationalListItem(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    body: String = "",
    decoration: TMOListItemDecoration? = null,
    hasDivider: Boolean = true,
) {
    // Remembered so the same source survives recomposition; a new one on each recomposition would
    // lose a press in progress and the ripple tied to it. The clickable and
    // spacebarClickInteraction both get this instance, so a spacebar press is reported to the same
    // source as a touch.
    val interactionSource = remember { MutableInteractionSource() }
    // semantics(mergeDescendants = true) with an empty block adds no properties of its own. It
    // merges the texts inside the row into one accessibility node, so a screen reader treats the
    // item as one clickable element rather than a separate label and body. The ripple color is
    // read from TMOTheme, so it follows the active theme. For the body, "" becomes an empty list,
    // while "Hello" becomes a one-element list holding AnnotatedString("Hello").
    TMOListItemContent(
        label,
        modifier
            .semantics(mergeDescendants = true) {}
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(
                    color = TMOTheme.colors.nativeFocusBackground
                ),
                enabled = true,
                onClick = onClick
            )
            .spacebarClickInteraction(
                enabled = true,
                interactionSource = interactionSource,
                onClick = onClick
            ),
        body = if (body.isNotEmpty()) listOf(AnnotatedString(body)) else listOf(),
        decoration = decoration,
        hasDivider = hasDivider,
    ) {}
}

/**
 * heightDp = 3200 gives a tall canvas so the stacked rows, including the long wrapping label, are
 * not cut off. Passing PreviewStyle::class as the PreviewParameter provider makes the tooling
 * render one preview for each style value it supplies.
 */
@Preview(
    name = "Navigational List Item: Scenario 1 with Regular Icon",
    group = "List Item: Navigation",
    heightDp = 3200
)
@Composable
fun TMONavigationalListItemPreviewScenario1(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    // Read outside PreviewTheme so every onClick lambda below captures the same Context for its
    // Toast.
    val context = LocalContext.current

    PreviewTheme(style = style) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first row sets every parameter: label, body, an icon decoration and an explicit
            // divider flag, which matches the default.
            TMONavigationalListItem(
                label = LABEL_DEFAULT,
                onClick = { Toast.makeText(context, LABEL_DEFAULT, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_THREE,
                decoration = TMOListItemDecoration.Icon(
                    icon = TMOIcon.CALENDAR_FILLED
                ),
                hasDivider = true
            )

            // No body is passed, so the empty default becomes an empty body list and the row shows
            // only the label beside the icon.
            TMONavigationalListItem(
                label = LABEL_WEDNESDAY,
                onClick = { Toast.makeText(context, LABEL_WEDNESDAY, Toast.LENGTH_SHORT).show() },
                decoration = TMOListItemDecoration.Icon(
                    icon = TMOIcon.SETTINGS_FILLED
                )
            )

            // body takes a plain String, so the example value goes through toString() before the
            // composable wraps it in an AnnotatedString list.
            TMONavigationalListItem(
                label = LABEL_THURSDAY_SHORT,
                onClick = { Toast.makeText(context, LABEL_THURSDAY_SHORT, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_ONE.toString(),
                decoration = TMOListItemDecoration.Icon(
                    icon = TMOIcon.CHAT_FILLED
                )
            )

            // A long label plus a long literal body shows how both texts wrap beside the icon.
            TMONavigationalListItem(
                label = LABEL_THURSDAY_LONG,
                onClick = { Toast.makeText(context, LABEL_THURSDAY_LONG, Toast.LENGTH_SHORT).show() },
                body = "This is an extra long body to see what happens when I create a body text that should wrap",
                decoration = TMOListItemDecoration.Icon(
                    icon = TMOIcon.CHAT_FILLED
                )
            )

            // No decoration is passed, so the null default gives a row with text only, for
            // contrast with the rows above.
            TMONavigationalListItem(
                label = LABEL_DEFAULT,
                onClick = { Toast.makeText(context, LABEL_DEFAULT, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_ONE.toString()
            )
        }
    }
}

@Preview(
    name = "Navigational List Item: Scenario 2 with App Icon",
    group = "List Item: Navigation",
    heightDp = 3200
)
@Composable
fun TMONavigationalListItemPreviewScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    val context = LocalContext.current
    // Loaded once before PreviewTheme and shared by all four App decorations, so every decorated
    // row draws from a single Painter.
    val tMobileTuesdayAppIcon = painterResource(id = TMOBILE_TUESDAYS_RESOURCE)
    PreviewTheme(style = style) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Same sequence of labels and bodies as scenario 1, so the only thing that changes is
            // the App decoration in place of the icon.
            TMONavigationalListItem(
                label = LABEL_DEFAULT,
                onClick = { Toast.makeText(context, LABEL_DEFAULT, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_THREE,
                decoration = TMOListItemDecoration.App(
                    painter = tMobileTuesdayAppIcon
                )
            )
            TMONavigationalListItem(
                label = LABEL_WEDNESDAY,
                onClick = { Toast.makeText(context, LABEL_WEDNESDAY, Toast.LENGTH_SHORT).show() },
                decoration = TMOListItemDecoration.App(
                    painter = tMobileTuesdayAppIcon
                )
            )
            TMONavigationalListItem(
                label = LABEL_THURSDAY_SHORT,
                onClick = { Toast.makeText(context, LABEL_THURSDAY_SHORT, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_ONE.toString(),
                decoration = TMOListItemDecoration.App(
                    painter = tMobileTuesdayAppIcon
                )
            )

            TMONavigationalListItem(
                label = LABEL_THURSDAY_LONG,
                onClick = { Toast.makeText(context, LABEL_THURSDAY_LONG, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_ONE.toString(),
                decoration = TMOListItemDecoration.App(
                    painter = tMobileTuesdayAppIcon
                )
            )

            // The last row has no decoration, to contrast with the App-decorated rows above it.
            TMONavigationalListItem(
                label = LABEL_FRIDAY,
                onClick = { Toast.makeText(context, LABEL_FRIDAY, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_ONE.toString()
            )
        }

    }
}

@Preview(
    name = "Navigational List Item: Scenario 3 with Image",
    group = "List Item: Navigation",
    heightDp = 3200
)
@Composable
fun TMONavigationalListItemPreviewScenario3(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {

    val context = LocalContext.current
    // Same single-Painter pattern as scenario 2, here passed to the Image decoration variant
    // instead of App.
    val iphone12Resource = painterResource(id = IPHONE_12_RESOURCE)
    PreviewTheme (style = style) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            TMONavigationalListItem(
                label = LABEL_DEFAULT,
                onClick = { Toast.makeText(context, LABEL_DEFAULT, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_THREE,
                decoration = TMOListItemDecoration.Image(
                    painter = iphone12Resource
                ),
                hasDivider = true
            )
            TMONavigationalListItem(
                label = LABEL_WEDNESDAY,
                onClick = { Toast.makeText(context, LABEL_WEDNESDAY, Toast.LENGTH_SHORT).show() },
                decoration = TMOListItemDecoration.Image(
                    painter = iphone12Resource
                )
            )

            TMONavigationalListItem(
                label = LABEL_THURSDAY_SHORT,
                onClick = { Toast.makeText(context, LABEL_THURSDAY_SHORT, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_ONE.toString(),
                decoration = TMOListItemDecoration.Image(
                    painter = iphone12Resource
                )
            )

            TMONavigationalListItem(
                label = LABEL_THURSDAY_LONG,
                onClick = { Toast.makeText(context, LABEL_THURSDAY_LONG, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_ONE.toString(),
                decoration = TMOListItemDecoration.Image(
                    painter = iphone12Resource
                )
            )

            // Unlike scenarios 1 and 2, the last row keeps its decoration and uses
            // BODY_TEXT_EXAMPLE_TWO, so every row in this preview shows the image.
            TMONavigationalListItem(
                label = LABEL_FRIDAY,
                onClick = { Toast.makeText(context, LABEL_FRIDAY, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_TWO.toString(),
                decoration = TMOListItemDecoration.Image(
                    painter = iphone12Resource
                )
            )
        }

    }
}

@Preview(
    name = "Navigational List Item: Scenario 4 with Payment Icon",
    group = "List Item: Navigation",
    heightDp = 3200
)
@Composable
fun TMONavigationalListItemPreviewScenario4(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    // Captured once so the four onClick lambdas share one Context for their Toasts.
    val context = LocalContext.current

    PreviewTheme(style = style) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each of this scenario's four rows picks a different TMOPaymentIcon value, so one
            // preview shows four payment decorations, and no row here is left undecorated.
            TMONavigationalListItem(
                label = LABEL_DEFAULT,
                onClick = { Toast.makeText(context, LABEL_DEFAULT, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_THREE,
                decoration = TMOListItemDecoration.PaymentIcon(
                    paymentIcon = TMOPaymentIcon.GOOGLE_PAY
                ),
                hasDivider = true
            )

            TMONavigationalListItem(
                label = LABEL_WEDNESDAY,
                onClick = { Toast.makeText(context, LABEL_WEDNESDAY, Toast.LENGTH_SHORT).show() },
                decoration = TMOListItemDecoration.PaymentIcon(
                    paymentIcon = TMOPaymentIcon.VISA
                )
            )

            TMONavigationalListItem(
                label = LABEL_THURSDAY_SHORT,
                onClick = { Toast.makeText(context, LABEL_THURSDAY_SHORT, Toast.LENGTH_SHORT).show() },
                body = BODY_TEXT_EXAMPLE_ONE.toString(),
                decoration = TMOListItemDecoration.PaymentIcon(
                    paymentIcon = TMOPaymentIcon.PULSE
                )
            )

            // Repeats scenario 1's long label and literal long body so wrapping can be checked
            // beside a payment icon as well.
            TMONavigationalListItem(
                label = LABEL_THURSDAY_LONG,
                onClick = { Toast.makeText(context, LABEL_THURSDAY_LONG, Toast.LENGTH_SHORT).show() },
                body = "This is an extra long body to see what happens when I create a body text that should wrap",
                decoration = TMOListItemDecoration.PaymentIcon(
                    paymentIcon = TMOPaymentIcon.MASTERCARD
                )
            )
        }

    }
}
