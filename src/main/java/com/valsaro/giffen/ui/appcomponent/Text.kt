/*
 * Composable helpers that show text either through an Android TextView or a Compose Text. Two of
 * them parse an HTML string into a Spanned once per text value and display it in a TextView whose
 * LinkMovementMethod makes the parsed links tappable. LinkText marks one substring as a link
 * inside plain text, can append an inline icon, and sends taps to the closure objects it builds.
 * UnderLineText draws a themed, clickable Compose Text.
 */
package com.valsaro.giffen.ui.appcomponent

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.util.Linkify
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.util.isAccessibilityEnabled

@Composable
fun HtmlText(
    modifier: Modifier,
    text: String,
    textSize: Float = MaterialTheme.typography.bodySmall.fontSize.value,
    color: Color = Color.Black
) {
    // Parsing is keyed on text, so recompositions with the same string reuse the Spanned; compact
    // mode separates block elements with single line breaks.
    val htmlDescription = remember(text) {
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                // Without LinkMovementMethod the URL spans produced from anchor tags would render
                // but not react to taps. Size and colour are set only in the factory, so later
                // changes to those parameters do not reach a view that already exists.
                movementMethod = LinkMovementMethod.getInstance()
                this.textSize = textSize
                this.setTextColor(color.toArgb())
            }
        },
        update = { htmlTextView ->
            htmlTextView.text = htmlDescription
        }
    )
}

@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    text: String,
    linkText: String = text,
    linkUrl: String,
    linkClickExtraAction: () -> Unit = TextLinkTextClosure,
    @DrawableRes iconResId: Int? = null,
    textSize: Float = MaterialTheme.typography.bodySmall.fontSize.value,
    textGravity: Int = Gravity.START,
    linkColor: Color = MaterialTheme.colorScheme.primary,
    textColor: Color = Color.Black
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // The clickable modifier launches linkUrl with an ACTION_VIEW intent on the composition's
    // context, separately from the span's own handler.
    val mModifier = modifier.clickable {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(linkUrl)
        context.startActivity(intent)
    }
    AndroidView(
        modifier = mModifier,
        factory = { context ->
            TextView(context).apply {
                movementMethod = LinkMovementMethod.getInstance()
                this.textSize = textSize
                this.setLinkTextColor(linkColor.toArgb())
                this.setTextColor(textColor.toArgb())
                this.gravity = textGravity
                LinkifyCompat.addLinks(this, Linkify.WEB_URLS)
            }
        },
        update = { textView ->
            val handleClick = TextLinkTextOnLinkClickActionClosure4x1(linkClickExtraAction, uriHandler, linkUrl)
            val spanStartAndEnd = text.split(linkText)
            val firstText = spanStartAndEnd.firstOrNull()
            val secondText = spanStartAndEnd.lastOrNull()

            val docsUrlSpan = TextLinkTextUrlSpanClosure4x1(linkUrl, handleClick)
            val start = text.indexOf(linkText)
            val end = start + linkText.length
            if (start >= 0) {
                // Falls back to the plain text when there is no icon or it cannot be loaded
                val spannable = iconResId?.let {
                    // ResourcesCompat.getDrawable can return null, which makes the let chain yield
                    // null and selects the plain-text fallback below.
                    val drawable = ResourcesCompat.getDrawable(textView.resources, iconResId, null)

                    drawable?.let {
                        // firstText is the part of text before the first occurrence of linkText,
                        // and secondText is the part after the last occurrence. For text "See docs
                        // here" and linkText "docs", this builds "See docs ", and the span covers
                        // 4 until 8, the same range that indexOf found in text.
                        val spannableText = SpannableStringBuilder("$firstText$linkText ")
                        spannableText.setSpan(
                            docsUrlSpan,
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // An ImageSpan sizes itself from the drawable's bounds, so the bounds are
                        // set to the intrinsic dimensions before the span is created.
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        val builder = ImageSpan(it, DynamicDrawableSpan.ALIGN_BOTTOM)
                        // ImageSpan exposes a content description only from API 30 (R), hence the
                        // version check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            builder.contentDescription = ""
                        }

                        // The leading space is the single character the ImageSpan replaces. In the
                        // example the result is "See docs ", then the icon, then " here", because
                        // secondText keeps its own leading space.
                        val spannableText1 = SpannableString(" $secondText")
                        spannableText1.setSpan(
                            builder,
                            0,
                            1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        spannableText.append(spannableText1)
                        spannableText
                    }
                } ?: SpannableStringBuilder(text).also {
                    // Without an icon, or when the drawable is null, the whole original text gets
                    // the link span over the same start..end range.
                    it.setSpan(docsUrlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // This is reached only when linkText occurs in text; otherwise update leaves the
                // view's existing text untouched.
                textView.text = spannable
                // When isAccessibilityEnabled reports true, a click anywhere on the TextView runs
                // the same handleClick as the span, so the link action does not depend on hitting
                // the span itself.
                if (isAccessibilityEnabled(textView.context)) {
                    textView.setOnClickListener {
                        handleClick.invoke()
                    }
                }
            }
        }
    )
}

@Composable
fun TMOHtmlText(
    isBold: Boolean = false,
    modifier: Modifier,
    text: String,
    textSize: Float? = null,
    color: Color? = null
) {
    val htmlDescription = remember(text) {
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
    // The light scheme is forced, so the TMOTheme defaults for size and colour always come from
    // the light theme whatever the system setting.
    TMOThemeMagenta(darkTheme = false) {
        val selectedTextSize =
            textSize ?: TMOTheme.types.bodySmSemibold.fontSize.value
        val selectedColor = color ?: TMOTheme.colors.text_primary
        AndroidView(
            modifier = modifier,
            factory = remember(selectedTextSize, selectedColor, isBold) {
                TextTMOHtmlTextClosure1x1x1(selectedTextSize, selectedColor, isBold)
            },
            update = TextTMOHtmlTextClosure1x2(htmlDescription)
        )
    }
}

@Composable
fun UnderLineText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color? = null,
    style: TextStyle? = null,
    onClick: () -> Unit
) {
    // Unlike TMOHtmlText, the theme follows the system dark setting, so the default colour and
    // style track it.
    TMOThemeMagenta(darkTheme = isSystemInDarkTheme()) {
        // Keying remember on onClick keeps the same wrapper across recompositions as long as the
        // caller passes the same lambda.
        val onClickAction = remember(onClick) { TextUnderLineTextClosure1x1x1(onClick) }
        // clickable comes after wrapContentSize, so the click region matches the text's own
        // measured size rather than a larger size imposed by the incoming modifier.
        val mModifier = modifier
            .wrapContentSize()
            .clickable(onClick = onClickAction)
        Text(
            modifier = mModifier,
            text = text,
            color = color ?: TMOTheme.colors.text_brand_default,
            style = style ?: TMOTheme.types.bodySmUnderlinedRegular
        )
    }
}
