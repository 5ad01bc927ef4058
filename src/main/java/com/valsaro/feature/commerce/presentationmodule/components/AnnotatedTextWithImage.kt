/*
 * Draws one line of styled text with a small drawable shown inline before it. The annotated string
 * reserves a slot by key, and the inline content map fills that slot with the image. The two keys
 * must match, or the slot stays empty. Screen readers get a single description built from the text
 * and nothing separate from the image.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.R

/**
 * resourceId must name a drawable that painterResource can load. style sets the font, while the
 * colour always comes from the theme.
 */
@Composable
fun AnnotatedTextWithImage(
    title: String,
    resourceId: Int,
    style: TextStyle,
) {
    // The placeholder is appended first, so the image comes before the title.
    val annotatedString = buildAnnotatedString {
// The ID for the inline Composable
        appendInlineContent("imageId")
        append(title)
    }
    // The 15 by 15 sp box scales with the user's font size and is centred on the text line. The
    // image fills that box, less its end padding.
    val inlineContentMap: Map<String, InlineTextContent> = mapOf(
        Pair(
            "imageId",
            InlineTextContent(
                Placeholder(
                    width = 15.sp,
                    height = 15.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // Clearing semantics keeps this image from adding its own node.
                androidx.compose.foundation.Image(
                    painter = painterResource(id = resourceId),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = TMOTheme.spacing.size4)
                        .clearAndSetSemantics { }
                )
            }
        )
    )
    Text(
        text = annotatedString,
        modifier = Modifier
            .clearAndSetSemantics {
                // Replaces the text's own semantics with one description taken from the string's
                // text.
                contentDescription = annotatedString.toString()
            },
        color = TMOTheme.colors.text_primary,
        inlineContent = inlineContentMap,
        style = style
    )
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun PreviewAnnotatedTextWithImage() {
    // Shows the component with sample text inside the magenta theme.
    TMOThemeMagenta {
        AnnotatedTextWithImage(
            title = "payment acceptance",
            resourceId = R.drawable.ic_baseline_septic_tank_24,
            style =      TMOTheme.types.bodyMdBold
        )
    }
}
