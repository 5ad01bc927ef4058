package com.valsaro.pr.mytmobile.inspectororange.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan.ALIGN_BOTTOM
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.extensions.setColor

@Suppress("TooManyFunctions")
object UiUtils {
    // usim text maximum length.
    const val VALID_SIM_LENGTH = 19

    // eid text maximum length.
    const val VALID_EID_LENGTH = 32

    // eid text length without the last four digits.
    const val EID_LENGTH_WITHOUT_LAST_FOUR_DIGITS = 28

    // imei text maximum length.
    const val VALID_IMEI_LENGTH = 15

    /**
     * "12345678" becomes "****5678", and input of four or fewer characters comes back unmasked.
     */
    fun applyMask(input: String): String {
        if (input.length <= 4) {
            return input // don't mask anything if length is 4 or less
        }

        // build a mask string of same length as String text, except replace all char but last 4 with '*'
        val mask = StringBuilder(input)
        for (i in 0 until mask.length - 4) mask.setCharAt(i, '*')

        return mask.toString()
    }

    @Deprecated(
        message = "Use Int.dp() extension",
        replaceWith = ReplaceWith("0.dp()", "com.valsaro.pr.mytmobile.inspectororange.utils.dp")
    )
    fun dpToPx(dpValue: Int) = dpValue * (Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())

    /**
     * Gets the color R.color.magenta and changes the text to this
     * color and then appends the info icon to the end of the text
     */
    fun getFindImeiText(startText: String, endText: String, context: Context): SpannableStringBuilder {
        val spannableText = SpannableStringBuilder("$startText $endText ")

        // The color range starts at startText.length, so it covers the separating space, endText
        // and the trailing space, but not the icon appended after it.
        spannableText.setColor(
            ContextCompat.getColor(context, R.color.magenta),
            startText.length,
            spannableText.length
        )

        // appends the info icon to the end of the text
        spannableText.append(
            " ",
            ImageSpan(context, R.drawable.ic_info, ALIGN_BOTTOM),
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableText
    }

    fun highlightTextViewWithWeightAndColor(textView: TextView, fullText: String, highlightedText: String, resId: Int) {
        val color = ContextCompat.getColor(textView.context, resId)
        if (fullText.isNotEmpty()) {
            var spannableString = SpannableString(fullText)
            // Only the first match is highlighted, and if highlightedText is absent the text is
            // set with no spans.
            val start = fullText.indexOf(highlightedText)
            var end = highlightedText.length

            end += start
            if ((start != -1) && (end != -1)) {
                spannableString.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.setText(spannableString)
        }
    }

    fun inverseHighlightTextViewWithWeightAndColor(textView: TextView, fullText: String, highlightedText: String, resId: Int) {
        val color = ContextCompat.getColor(textView.context, resId)
        if (fullText.isNotEmpty()) {
            var spannableString = SpannableString(fullText)
            val start = fullText.indexOf(highlightedText)
            var end = highlightedText.length

            end += start
            if ((start != -1) && (end != -1)) {
                // Everything outside the match is bold and colored, and the match itself gets a
                // NORMAL style span.
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), end, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(color), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(color), end, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.setText(spannableString)
        }
    }

    /**
     * Handle case where String "source" contains tags in
     * the format "{{tagValue}}".  Return "source" with the tags replaced with
     * "msisdn" from its seventh character on.
     */
    fun replaceTagWithLastMsisdnDigits(source: String?, msisdn: String?): String? = when {
        (source != null && msisdn != null) -> {
            // Matches double-brace tags made of word characters or '$', such as "{{last4}}", and
            // every tag gets the same replacement.
            val tagRegEx = "\\{\\{[$\\w]+\\}\\}".toRegex()
            tagRegEx.replace(source, msisdn.substring(6))
        }
        else -> source
    }

    /**
     * Create link that display [label] and have formatted url contained [url].
     *
     * @param url [String] url that link will be referring to.
     * @param label [String] String that will be displayed.
     */
    fun createLink(url: String, label: String): Spannable {
        // A space follows the link in the result.
        return HtmlCompat.fromHtml("<a href=\"$url\">$label</a> ", HtmlCompat.FROM_HTML_MODE_LEGACY) as Spannable
    }

    /**
     * Create spannable with clickable span.
     *
     * @param textView [TextView] view that will contain spannable.
     * @param fullText [String] initial/complete string that will be displayed.
     * @param linkText [String] string that will be a url link, should be contained in initial string.
     * @param isUnderlineText [Boolean] defaults to true. if user wants to display a full underlined url link.
     * @param textColor [Int] color of link text - defaults to inspectorcolor - colorAccent.
     * @param action [()-> Unit] will be executed on click on link text.
     */
    fun textViewToClickableSpan(
        textView: TextView,
        fullText: String,
        linkText: String,
        isUnderlineText: Boolean = true,
        @ColorInt textColor: Int = ContextCompat.getColor(textView.context, R.color.colorAccent),
        action: (() -> Unit)? = null
    ) {
        val spannableString = SpannableString(fullText)
        val clickableSpan = object : ClickableSpan() {
            // Each span keeps its own last click time, so a click within one second of the last
            // handled click is ignored.
            val debounceInterval = 1000L // minimum time between handled clicks
            var lastClickTime = 0L
            override fun onClick(textView: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval) {
                    return
                }

                lastClickTime = SystemClock.elapsedRealtime()
                action?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Underlining is turned off here so that only the separate UnderlineSpan decides
                // whether the link is underlined.
                ds.isUnderlineText = false
                ds.color = textColor
            }
        }

        // Empty text returns here, so the view is left unchanged.
        if (fullText.isEmpty()) return

        // Only the first occurrence of linkText becomes clickable.
        fullText.indexOf(linkText).apply {
            if (this >= 0) {
                spannableString.setSpan(clickableSpan, this, this + linkText.length, SPAN_EXCLUSIVE_EXCLUSIVE)

                if (isUnderlineText) {
                    spannableString.setSpan(
                        UnderlineSpan(),
                        this,
                        this + linkText.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.apply {
                    text = spannableString
                    // This movement method lets the ClickableSpan receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            } else {
                // When linkText is not found, the plain text is shown without any link.
                textView.text = fullText
                TmoLog.d("UiUtils: Spannable error - linkText was not found [$linkText]")
            }
        }
    }

    /**
     * Extract text between characters (like parenthesis).
     */
    fun getTextBetweenCharacters(originalText: String, startCharacter: Char, endCharacter: Char): String {
        var result = ""
        val startIndex = originalText.indexOf(startCharacter)
        // The end character is searched after the first start character, so "a(b)c" gives "b".
        val endIndex = originalText.indexOf(endCharacter, startIndex + 1)

        if (startIndex != -1 && endIndex != -1) {
            result = originalText.substring(startIndex + 1, endIndex)
        }

        // Returns an empty string when either character is missing.
        return result
    }
}
