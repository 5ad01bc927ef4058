/*
 * Renders a list of strings as one bulleted Text, built from a single AnnotatedString in which
 * each item is its own paragraph.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

@Composable
@Suppress("DEPRECATION")
fun BulletList(
    modifier: Modifier = Modifier,
    bullet: String = "•",
    list: List<String>,
) {
    // restLine indents only an item's wrapped lines by 12.sp, while its first line starts at the
    // edge.
    val bulletIndent = ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))
    val fontSize = MaterialTheme.typography.bodyLarge.fontSize
    val annotatedString = buildAnnotatedString {
        list.forEach {
            // Each item becomes the bullet, two tabs, the text and a newline, so ["A","B"] gives
            // "•\t\tA\n•\t\tB\n". An empty list gives empty text.
            withStyle(bulletIndent) {
                append(bullet)
                append("\t\t")
                append(it)
                append("\n")
            }
        }
    }
    Text(
        text = annotatedString,
        modifier = modifier,
        fontSize = fontSize,
    )
}
