/*
 * Builds a preview column that shows the link list item with different mixes of label, body text
 * and icon decoration. First it builds two annotated strings and reuses them as body entries: one
 * holds only an inline link, the other puts a link in the middle of plain text. The context is
 * read once at the top, and every item's onClick uses it to show the same toast.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.showToast
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

/** Preview content: a column of link list items with different body texts and decorations. */
internal val ComposableSingletonsTMOLinkListItemKtClosure: @Composable ColumnScope.() -> Unit = {
    Column {
        // The context is read once in composable scope, so each onClick lambda below captures it
        // and can call showToast outside composition.
        val context = LocalContext.current

        // This builder gets nothing but the inline link, so singleLink is a body entry made of the
        // link text alone.
        val singleLinkBuilder = AnnotatedString.Builder()
        singleLinkBuilder.appendTMOInlineLink(
            "Learn More",
            "https://www.example.com/singleLink",
        )
        val singleLink = singleLinkBuilder.toAnnotatedString()

        val multiLinkBuilder = AnnotatedString.Builder()
        // Plain text goes in before and after the link, so multiLink has the link in the middle of
        // a sentence.
        multiLinkBuilder.append("If you want to get free stuff from Acme, click this link to ")
        multiLinkBuilder.appendTMOInlineLink(
            "Learn More",
            "https://www.example.com/multiLink",
        )
        multiLinkBuilder.append(" and you will be redirected to the Acme website.")
        val multiLink = multiLinkBuilder.toAnnotatedString()


        // No body text or decoration and hasDivider off: the smallest form of the item.
        TMOLinkListItem(
            label = "Acme Mondays",
            linkLabel = "Edit Phone Number",
            onClick = { showToast("Edit Phone Number", context) },
            linkContentDescription = "Edit Phone number for Acme Mondays",
            hasDivider = false,
        )


        // The body has three entries that put the link-only string between two plain example
        // texts, and there is a calendar icon; hasDivider is not passed here.
        TMOLinkListItem(
            label = "Acme Tuesdays",
            linkLabel = "Edit Phone Number",
            onClick = { showToast("Edit Phone Number", context) },
            body = listOf(BODY_TEXT_EXAMPLE_ONE, singleLink, BODY_TEXT_EXAMPLE_TWO),
            decoration = TMOListItemDecoration.Icon(
                icon = TMOIcon.CALENDAR_FILLED,
            ),
        )

        // There is an icon decoration but no body list, so only the label and link row appear.
        TMOLinkListItem(
            label = "Acme Wednesdays",
            linkLabel = "Edit Phone Number",
            onClick = { showToast("Edit Phone Number", context) },
            decoration = TMOListItemDecoration.Icon(
                icon = TMOIcon.SETTINGS_FILLED,
            )
        )

        // The body has one plain entry and no links, with a chat icon.
        TMOLinkListItem(
            label = "Acme Thursdays",
            linkLabel = "Edit Phone Number",
            onClick = { showToast("Edit Phone Number", context) },
            body = listOf(BODY_TEXT_EXAMPLE_ONE),
            decoration = TMOListItemDecoration.Icon(
                icon = TMOIcon.CHAT_FILLED,
            ),
        )

        // This label is far longer than the others, and its body includes the mid-sentence link
        // string.
        val longTitle =
            "Acme Fridays. This is a new initiative that will bring everyone to Acme or so I've been told!"
        TMOLinkListItem(
            label = longTitle,
            linkLabel = "Edit Phone Number",
            onClick = { showToast("Edit Phone Number", context) },
            body = listOf(BODY_TEXT_EXAMPLE_ONE, multiLink),
            decoration = TMOListItemDecoration.Icon(
                icon = TMOIcon.CHAT_FILLED,
            ),
        )

        // There is body text with a link but no decoration argument.
        TMOLinkListItem(
            label = "Acme Saturdays",
            linkLabel = "Edit Phone Number",
            onClick = { showToast("Edit Phone Number", context) },
            body = listOf(BODY_TEXT_EXAMPLE_ONE, singleLink),
        )
    }
}
