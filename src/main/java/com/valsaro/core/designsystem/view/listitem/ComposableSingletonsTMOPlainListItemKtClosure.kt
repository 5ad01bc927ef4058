/*
 * Renders six TMOPlainListItem samples stacked in a Column, packaged as an object that implements
 * a composable lambda taking a ColumnScope. Three annotated strings containing inline links are
 * built first. They are then mixed with the BODY_TEXT_EXAMPLE constants in the body lists, so the
 * samples cover a label alone, an icon without a body, a body with and without an icon, and a long
 * label.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

// Sample content listing TMOPlainListItem variants.
internal object ComposableSingletonsTMOPlainListItemKtClosure : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column {
            // Holds only the inline link with no surrounding text, so it appears as a link-only
            // body line.
            val singleLink = buildAnnotatedString {
                appendTMOInlineLink("Learn More", "https://www.example.com/singleLink")
            }
            // Places the link between two plain-text runs, which shows a link in the middle of a
            // sentence that wraps.
            val multiLink = buildAnnotatedString {
                append("If you want to get free stuff from TMobile, click this link to ")
                appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
                append(" and you will be redirected to the TMobile website.")
            }
            // Used together with multiLink in one body to show more than one linked entry in the
            // same item.
            val secondLink = buildAnnotatedString {
                appendTMOInlineLink("Second Link", "https:/google.com")
            }
            // This is the only sample that sets hasDivider, turning the divider off; the others
            // leave it at its default.
            TMOPlainListItem(
                label = "TMobile Mondays",
                hasDivider = false,
            )
            TMOPlainListItem(
                label = "TMobile Tuesdays",
                body = listOf(
                    BODY_TEXT_EXAMPLE_ONE,
                    singleLink,
                    BODY_TEXT_EXAMPLE_TWO,
                ),
                decoration = TMOListItemDecoration.Icon(TMOIcon.CALENDAR_FILLED),
            )
            // Icon decoration with no body shows the label-only layout beside an icon.
            TMOPlainListItem(
                label = "TMobile Wednesdays",
                decoration = TMOListItemDecoration.Icon(TMOIcon.SETTINGS_FILLED),
            )
            TMOPlainListItem(
                label = "TMobile Thursdays",
                body = listOf(
                    BODY_TEXT_EXAMPLE_ONE,
                ),
                decoration = TMOListItemDecoration.Icon(TMOIcon.CHAT_FILLED),
            )
            // The long label exercises wrapping next to the icon, together with a three-entry
            // body.
            TMOPlainListItem(
                label = "TMobile Thursdays. This is a new initiative that will bring everyone to TMobile or so I've been told!",
                body = listOf(
                    BODY_TEXT_EXAMPLE_ONE,
                    multiLink,
                    secondLink,
                ),
                decoration = TMOListItemDecoration.Icon(TMOIcon.CHAT_FILLED),
            )
            // Body without a decoration shows the layout with no leading icon.
            TMOPlainListItem(
                label = "TMobile Fridays",
                body = listOf(
                    BODY_TEXT_EXAMPLE_ONE,
                    singleLink,
                ),
            )
        }
    }
}
