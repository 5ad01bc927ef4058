package com.valsaro.core.ui

import android.content.Context
import android.util.Log
import android.view.KeyEvent as AndroidKeyEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.StrongEmphasis
import org.commonmark.parser.Parser
import org.intellij.lang.annotations.Language

/**
 * Route the link to an on-device implementation or implement it.
 *
 * @return true if the click was intercepted / handled.
 */
typealias OnClickLink = (linkUrl: String) -> Boolean

const val NEWLINE_PLACEHOLDER = "<!NEWLINE>"

/**
 * Contains bold, italic, combined and link syntax so the preview shows every supported style.
 */
@Language("Markdown") // Marks the string as Markdown for IDE language injection
const val MD_SAMPLE = """This is normal.
**This is bold**.
*This is italicized.*
***This is bold and italicized.***
[This is a link.](https://carrier.example)"""

@Preview
@Composable
fun MarkdownComposerSamplePreview() {
    TMOThemeMagenta(isSystemInDarkTheme()) {
        MarkdownText(MD_SAMPLE)
    }
}

/**
 *  A MarkdownText element provides the support for text with links to launch a webview as well as non webview tasks.
 */
@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    linkColor: Color = Color.Unspecified,
    onLinkClicked: ((String) -> Unit)? = null,
    tag: String? = null,
    tagUrl: String? = getMarkdownTaggedUrl(text)
) {
    val uriHandler = LocalUriHandler.current
    // Kept across recompositions so the tap closure can map a tap position to a character offset
    // once layout has completed; it stays null until the first layout.
    val layoutResult = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }
    val markdownText = getMarkdownFromString(text, linkColor)
    val context = LocalContext.current
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    val clickableModifier = modifier
        .semantics {
            // The spoken suffix follows the caller's tag, not the parsed links, so it names the
            // element as a link or button even if the text has several links.
            contentDescription = when (tag) {
                "URL" -> "${markdownText.text} link"
                "NATIVE" -> "${markdownText.text} button"
                else -> markdownText.text
            }
        }
        .clickable {
            // The whole-element click only acts while an accessibility service is enabled;
            // ordinary touch goes through the tap detector below, which resolves the exact tapped
            // link.
            if (accessibilityManager.isEnabled) {
                tag?.let { linkTag ->
                    if (linkTag == "URL" && tagUrl != null) {
                        onLinkClicked?.invoke(tagUrl)
                        // Both the callback and the URI handler run for URL tags; the callback
                        // cannot stop the URI from opening.
                        uriHandler.openUri(tagUrl)
                    }
                    if (linkTag == "NATIVE" && onLinkClicked != null) {
                        onLinkClicked("NATIVE")
                    }
                }
            }
        }
        .pointerInput(markdownText, onLinkClicked) {
            detectTapGestures(
                onTap = MarkdownComposerMarkdownTextClosure3x1(layoutResult, markdownText, onLinkClicked, uriHandler)
            )
        }
        .onKeyEvent { keyEvent ->
            if (keyEvent.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_SPACE || keyEvent.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_ENTER) {
                // Only key-up fires the action, but both key events are consumed, so space and
                // enter do not reach other handlers.
                if (keyEvent.type == KeyEventType.KeyUp) {
                    tag?.let { linkTag ->
                        if (linkTag == "URL" && tagUrl != null) {
                            onLinkClicked?.invoke(tagUrl)
                            uriHandler.openUri(tagUrl)
                        }
                        if (linkTag == "NATIVE" && onLinkClicked != null) {
                            onLinkClicked("NATIVE")
                        }
                    }
                }
                true
            } else false
        }

    Text(
        text = markdownText,
        modifier = clickableModifier,
        style = style,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        onTextLayout = { layoutResult.value = it }
    )
}

@Composable
fun MarkdownText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    val uriHandler = LocalUriHandler.current

    val parsedMdString = getMarkdownFromString(text)
    val layoutResult = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }
    val pressIndicator = modifier.pointerInput(parsedMdString) {
        detectTapGestures(
            onTap = MarkdownComposerMarkdownTextClosure7x1(layoutResult, parsedMdString, uriHandler)
        )
    }

    Text(
        text = parsedMdString,
        modifier = pressIndicator,
        style = style,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        onTextLayout = { layoutResult.value = it }
    )
}

/**
 * This NonClickableMarkdownText element is neither focusable nor exposes a click action to accessibility services.
 */
@Composable
fun NonClickableMarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    linkColor: Color = Color.Unspecified,
    onLinkClicked: ((String) -> Unit)? = null
) {
    val uriHandler = LocalUriHandler.current

    val parsedMdString = getMarkdownFromString(text, linkColor)
    val layoutResult = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }
    val pressIndicator = modifier.pointerInput(parsedMdString, onLinkClicked) {
        detectTapGestures(
            onTap = MarkdownComposerNonClickableMarkdownTextClosure1x1(
                layoutResult,
                parsedMdString,
                uriHandler,
                onLinkClicked
            )
        )
    }

    Text(
        text = parsedMdString,
        modifier = pressIndicator,
        style = style,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        onTextLayout = { layoutResult.value = it }
    )
}

/**
 * This MarkdownTextMultipleClickable element lays the text out word by word in a flow row,
 * so every link becomes its own clickable element.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MarkdownTextMultipleClickable(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    linkColor: Color = Color.Unspecified,
    onLinkClicked: ((String) -> Unit)? = null
) {

    // Newlines are swapped before parsing so they survive as text and are split into row breaks by
    // GetMultiClickableTextRow.
    val newsStr = text.replace("\n", NEWLINE_PLACEHOLDER)
    val parser = Parser.builder().build()
    val document = parser.parse(newsStr)
    // Descendants are merged and each word's own semantics cleared, so screen readers read the
    // whole text once instead of word by word.
    val accessibilityModifier = modifier.semantics(mergeDescendants = true) {

        contentDescription = getMarkdownFromString(text).toString()
    }

    FlowRow(
        modifier = accessibilityModifier,
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        // Each top-level block (normally a paragraph) is rendered into the same FlowRow, so
        // paragraphs run together without a break.
        var rowItem = document.firstChild

        while (rowItem != null) {

            GetMultiClickableTextRow(
                node = rowItem,
                style = style,
                textAlign = textAlign,
                color = color,
                fontSize = fontSize,
                linkColor = linkColor,
                onLinkClicked = onLinkClicked,
            )
            rowItem = rowItem.next
        }
    }
}

@Composable
fun GetMultiClickableTextRow(
    node: Node,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    linkColor: Color = Color.Unspecified,
    onLinkClicked: ((String) -> Unit)? = null,
    tag: String = "",
    destination: String = "",
    isItalic: Boolean = false,
    isBold: Boolean = false
) {

    var rowItem = node.firstChild
    val uriHandler = LocalUriHandler.current

    // Reached for the single words produced by the split below; a leading "\n" adds a full-width,
    // zero-height spacer before the word, which makes the FlowRow wrap to a new row.
    if (rowItem == null && node is org.commonmark.node.Text) {

        val literal = node.literal
        if ((literal.contains("\n"))) {
            if (literal.indexOf("\n") == 0) {  // NewLine on top of the text so Insert a new line
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(0.dp))
            }
        }

            //Handle Plain text with no child
                val annotated = node.literal.replace("\n", "")
                    // Each word is prefixed with one space because the split removed the
                    // separators.
                    Text(
                        text = " $annotated",//0x0020 == U+0020 == Space
                        modifier = Modifier.clearAndSetSemantics(MarkdownComposerGetMultiClickableTextRowClosure),
                        style = style,
                        textAlign = textAlign,
                        color = color,
                        fontSize = fontSize,
                        fontStyle = if (isItalic) FontStyle.Italic else FontStyle.Normal,
                        fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
                    )


        if (literal.contains("\n")) {
            // A "\n" after the word's first character instead breaks the row after it.
            if ((literal.indexOf("\n")) > 0) {  // Newline after the text, so break the row after it
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(0.dp))
            }
        }

    }

    while (rowItem != null) {

        when (rowItem) {

            is org.commonmark.node.Text -> {
                //Handle Plain text with/without newline characters
                val annotated = rowItem.literal.replace(NEWLINE_PLACEHOLDER, "\n")
               
                // Inside a link the whole text run stays one clickable element, so a link is never
                // split across words.
                if (tag.isNotEmpty()) {


                    Text(
                        text = annotated,
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    if (tag == "URL") {

                                        uriHandler.openUri(destination)
                                    }
                                    if (tag == "NATIVE") {
                                        // NATIVE links always report TAG_NATIVE, never the
                                        // destination.
                                        onLinkClicked?.invoke(TAG_NATIVE)

                                    }

                                }
                            )
                            .semantics(mergeDescendants = false) {
                                // The spoken suffix marks the run as a link for URL tags and as a
                                // button otherwise.
                                contentDescription =
                                    "$annotated${if (tag == "URL") " \n Link" else "\n Button"}"
                            }
                            .onKeyEvent { keyEvent ->
                                if (keyEvent.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_SPACE || keyEvent.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_ENTER) {
                                    if (keyEvent.type == KeyEventType.KeyUp) {

                                        if (tag == "URL") {

                                            uriHandler.openUri(destination)
                                        }
                                        if (tag == "NATIVE") {
                                            onLinkClicked?.invoke(TAG_NATIVE)

                                        }
                                    }
                                    true
                                } else false
                            },
                        style = style,
                        textAlign = textAlign,
                        color = color,
                        fontSize = fontSize,
                        fontStyle = if (isItalic) FontStyle.Italic else FontStyle.Normal,
                        fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
                        textDecoration = TextDecoration.Underline
                    )
                } else if (annotated.length > 1) {

                    val words = annotated.split(Regex(" |(?<=\\S\n)(?=\\S)"))

                    words.forEach { word ->

                        GetMultiClickableTextRow(
                            node = org.commonmark.node.Text(word),
                            style = style,
                            textAlign = textAlign,
                            color = color,
                            fontSize = fontSize,
                            linkColor = linkColor,
                            onLinkClicked = onLinkClicked,
                            tag = tag,
                            destination = destination,
                            isItalic = isItalic,
                            isBold = isBold
                        )
                    }
                } else {


                    if ((annotated.contains("\n"))) {
                        if (annotated.indexOf("\n") == 0) {  // NewLine on top of the text so Insert a new line
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(0.dp)
                            )
                        }
                    }
                   
                    val spacedText = " ${annotated.replace("\n", "")}"
                    Text(
                        text = spacedText,
                        modifier = Modifier.clearAndSetSemantics(MarkdownComposerGetMultiClickableTextRowClosure6),
                        style = style,
                        textAlign = textAlign,
                        color = color,
                        fontSize = fontSize,
                        fontStyle = if (isItalic) FontStyle.Italic else FontStyle.Normal,
                        fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
                    )
                    if ((annotated.contains("\n"))) {
                        if ((annotated.indexOf("\n")) > 0) {  // Newline after the text, so break the row after it
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(0.dp)
                            )
                        }
                    }
                }
            }
            is Emphasis -> {
                // Emphasis and StrongEmphasis recurse with italic or bold switched on, so nested
                // emphasis combines both styles.
                GetMultiClickableTextRow(
                    node = rowItem,
                    style = style,
                    textAlign = textAlign,
                    color = color,
                    fontSize = fontSize,
                    linkColor = linkColor,
                    onLinkClicked = onLinkClicked,
                    tag = tag,
                    destination = destination,
                    isItalic = true,
                    isBold = isBold,
                )
            }
            is StrongEmphasis -> {
                GetMultiClickableTextRow(
                    node = rowItem,
                    style = style,
                    textAlign = textAlign,
                    color = color,
                    fontSize = fontSize,
                    linkColor = linkColor,
                    onLinkClicked = onLinkClicked,
                    tag = tag,
                    destination = destination,
                    isItalic = isItalic,
                    isBold = true,
                )
            }
            is HardLineBreak -> {

                GetMultiClickableTextRow(
                    node = rowItem,
                    style = style,
                    textAlign = textAlign,
                    color = color,
                    fontSize = fontSize,
                    linkColor = linkColor,
                    onLinkClicked = onLinkClicked,
                    tag = tag,
                    destination = destination,
                    isItalic = isItalic,
                    isBold = isBold,
                )
            }
            is Link -> {

                // The link color is passed as the text color, and the tag and destination are
                // handed down so every nested Text under the link becomes clickable.
                GetMultiClickableTextRow(
                    node = rowItem,
                    style = style,
                    textAlign = textAlign,
                    color = linkColor,
                    fontSize = fontSize,
                    linkColor = linkColor,
                    onLinkClicked = onLinkClicked,
                    tag = if (rowItem.destination == NATIVE_ACTION) "NATIVE" else "URL",
                    destination = rowItem.destination,
                    isItalic = isItalic,
                    isBold = isBold,
                )
            }
        }

        rowItem = rowItem.next //iterate to next child for current list
    }
}

/**
 * This FocusableMarkdownText element makes the first URL of the text focusable
 * and reachable by keyboard and accessibility services.
 */
@Composable
fun FocusableMarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    linkColor: Color = Color.Unspecified,
    onLinkClicked: ((String) -> Boolean)? = null,
    onClickLabel: String? = null
) {

    FocusableMarkdownText(
        getMarkdownFromString(text, linkColor),
        modifier = modifier,
        style = style,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        onLinkClicked = onLinkClicked,
        onClickLabel = onClickLabel
    )
}

@Composable
fun FocusableMarkdownText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    onLinkClicked: OnClickLink? = null,
    onClickLabel: String? = null,
) {


    val uriHandler = LocalUriHandler.current
    val layoutResult = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }
    var isFocused by remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Only the first "URL" annotation is used; later links in the same text get no semantics, key
    // or focus handling here, and NATIVE links are never matched.
    val url = text.getStringAnnotations("URL", 0, text.length).firstOrNull()
    val tagUrl = url?.item
    val tagUrlLabel = url?.let { text.subSequence(it.start, it.end).toString() }

    // The callback returning true means it handled the link, so the URI handler is skipped; null
    // or false falls through to openUri, and any failure there is logged instead of crashing the
    // composition.
    val handleTagClick: (String) -> Unit = { linkUrl ->
        if (!(onLinkClicked?.invoke(linkUrl) ?: false)) {
            try {
                uriHandler.openUri(linkUrl)
            } catch (t: Throwable) {
                Log.e("FocusableMarkdownText", "Failed to open url $linkUrl: $t")
            }
        }

        Unit
    }

    // Text without a URL link keeps the caller's modifier unchanged, so it is neither focusable
    // nor given a click action.
    val click = if (tagUrl == null) {
        modifier
    } else {
        modifier.semantics(mergeDescendants = false) {
            onClick(
                label = (onClickLabel ?: "open \$\$").replace("\$\$", tagUrlLabel ?: ""),
                action = MarkdownComposerFocusableMarkdownTextEffectiveModifierClosure1x1(
                    accessibilityManager,
                    handleTagClick,
                    tagUrl
                )
            )
        }.pointerInput(text, onLinkClicked) {
            detectTapGestures(
                onTap = MarkdownComposerFocusableMarkdownTextEffectiveModifierClosure2x1x1(
                    layoutResult,
                    text,
                    handleTagClick
                )
            )
        }.onPreviewKeyEvent { keyEvent ->

            if (keyEvent.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_SPACE || keyEvent.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_ENTER) {

                if (keyEvent.type == KeyEventType.KeyUp) {
                    handleTagClick(tagUrl)
                }
                true
            } else false

        }.background(if (isFocused) Color.Black.copy(alpha = 0.08f) else Color.Transparent)
            .onFocusChanged {
                isFocused = it.isFocused
            }.focusable()
    }


    Text(
        text = text,
        color = color,
        textAlign = textAlign,
        style = style,
        modifier = click,
        fontSize = fontSize,
        onTextLayout = { layoutResult.value = it },
    )
}

fun getMarkdownFromString(inputText: AnnotatedString, linkColor: Color? = null): AnnotatedString {
    // Only the plain text is parsed; any spans or annotations already on inputText are dropped.
    val newsStr = inputText.text.replace("\n", NEWLINE_PLACEHOLDER)
    return parseAndBuildMarkdown(newsStr, linkColor)
}

fun getMarkdownFromString(inputText: String, linkColor: Color? = null): AnnotatedString {
    val newsStr = inputText.replace("\n", NEWLINE_PLACEHOLDER)
    return parseAndBuildMarkdown(newsStr, linkColor)
}

/**
 * Returns the item of the first annotation of any tag, so a NATIVE link placed first yields
 * "NATIVE_ACTION", not a URL; null when there is no link.
 */
fun getMarkdownTaggedUrl(inputText: String): String? {

    val markdownText = getMarkdownFromString(inputText)

    return markdownText
        .getStringAnnotations(0, markdownText.length)
        .firstOrNull()
        ?.item

}

/**
 * Parses already-escaped text: callers swap "\n" for NEWLINE_PLACEHOLDER first, so literal
 * newlines reach the builder as text instead of being folded into soft breaks or paragraph splits
 * by the CommonMark parser.
 */
fun parseAndBuildMarkdown(text: String, linkColor: Color? = null): AnnotatedString {
    val parser = Parser.builder().build()
    val document = parser.parse(text)
    val markdownText = buildMarkdown(document, linkColor)
    return markdownText
}

fun buildMarkdown(
    node: Node,
    linkColor: Color? = null
): AnnotatedString = buildAnnotatedString {
    // Walks only the document's direct children (normally paragraphs) and appends their inline
    // content, so consecutive paragraphs are joined with no separator.
    var child: Node? = node.firstChild
    while (child != null) {
        appendMarkdownChildren(child, linkColor)
        child = child.next
    }
}
fun AnnotatedString.Builder.appendMarkdownChildren(
    node: Node,
    linkColor: Color? = null,
) {

    var child : Node? = node.firstChild
    while (child != null) {

        // Only Text, Emphasis, StrongEmphasis, HardLineBreak and Link produce output; any other
        // node type, including nested blocks and soft breaks, is dropped with its content.
        val text = when (child) {
            is org.commonmark.node.Text -> {
                child.literal.replace(NEWLINE_PLACEHOLDER, "\n")
            }
            is Emphasis -> {
                pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
                // The nested call omits linkColor, so a link inside emphasis falls back to the
                // plain underline style with no color.
                appendMarkdownChildren( child )
                pop()
                null
            }
            is StrongEmphasis -> {
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                appendMarkdownChildren( child)
                pop()
                null
            }
            is HardLineBreak -> {
                "\n"
            }
            is Link -> {
                val style = SpanStyle(textDecoration = TextDecoration.Underline)
                val colorStyle = linkColor?.let { SpanStyle(color = it,textDecoration = TextDecoration.Underline) }
                // Exactly one style is pushed in either branch (colorStyle is non-null whenever
                // linkColor is), which keeps the two pops below balanced against the style and the
                // annotation.
                if (linkColor == null) {
                    pushStyle(style)
                } else  {
                    if (colorStyle != null) pushStyle(colorStyle)
                }
                // Tag is TAG_NATIVE when the destination equals NATIVE_ACTION, otherwise "URL";
                // the click handlers branch on these tags, and the annotation item stays the raw
                // destination.
                pushStringAnnotation(
                    tag = if (child.destination == NATIVE_ACTION) TAG_NATIVE else "URL",
                    annotation = child.destination
                )

                appendMarkdownChildren(child)  //iterate and add children
                // First pop closes the string annotation, second closes the style, in reverse
                // order of pushing.
                pop()
                pop()
                null
            }
            else -> null
        }

        if (text != null) {
            append(text)
        }
        child = child.next
    }
}

const val NATIVE_ACTION = "NATIVE_ACTION"
const val TAG_URL           = "URL"
const val TAG_NATIVE        = "NATIVE"
