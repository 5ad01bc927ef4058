package com.evdedex.infra.messaging_ui.utils.markdownlink

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog

/**
 * The two builders below must stay in step, so that the plain text from buildMessageString matches
 * the text of the spans from buildFormattedMessage.
 */
object HyperLinkUtils {

    private const val TAG = "HyperLinkUtils"

    /**
     * Builds a formatted message with clickable hyperlinks based on the provided hyperlink information.
     *
     * @param message The original message containing hyperlinks.
     * @param hyperlinkList The list of markdown hyperlink details.
     * @param hyperLinkColor The color used for hyperlink spans.
     * @return A formatted SpannableStringBuilder with clickable hyperlinks.
     */
    fun buildFormattedMessage(
        message: String,
        hyperlinkList: List<MarkdownHyperlinkItem>,
        @ColorInt hyperLinkColor: Int
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        var messageFragmentStartIndex = 0
        var messageFragmentEndIndex: Int
        var hyperlinkIndex = 0
        // hyperlinkList must be sorted by start, must not overlap, and must index into this same
        // message; otherwise a substring range goes backwards and throws. Items from
        // buildHyperlinkList meet this.
        while (messageFragmentStartIndex < message.length) {
            if (hyperlinkIndex >= hyperlinkList.size) {
                spannableStringBuilder.append(
                    message.substring(
                        messageFragmentStartIndex, message.length
                    )
                )
                break
            }
            val hyperlinkItem = hyperlinkList[hyperlinkIndex]
            messageFragmentEndIndex = hyperlinkItem.start
            // Copies the text between the previous link's end and this link's start unchanged. The
            // markup from start to end is replaced by the title alone.
            spannableStringBuilder.append(message.substring(messageFragmentStartIndex, messageFragmentEndIndex))
            spannableStringBuilder.append(hyperlinkItem.title)
            spannableStringBuilder.setSpan(
                HyperlinkClickableSpan(hyperlinkItem.link, hyperLinkColor),
                spannableStringBuilder.length - hyperlinkItem.title!!.length, spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hyperlinkIndex++
            messageFragmentStartIndex = hyperlinkItem.end
        }
        return spannableStringBuilder
    }

    /**
     * Builds a list of MarkdownHyperlinkItem objects containing information about hyperlinks in the message.
     *
     * @param message The message containing markdown-formatted hyperlinks.
     * @return A list of MarkdownHyperlinkItem objects representing the hyperlinks.
     */
    fun buildHyperlinkList(message: String): List<MarkdownHyperlinkItem> {
        // Iterate over the message to find hyperlinks
        val hyperlinkList = mutableListOf<MarkdownHyperlinkItem>()
        var i = 0
        val startIdentifierLen = 4 // '#md#'
        val hyperLinkStartIdentifier = "#md#"
        val endIdentifierLen = 5 // '#/md#'
        val hyperLinkEndIdentifier = "#/md#"
        var isOpenTag = false
        // The loop stops once fewer than 5 characters remain, so the 4-character substring below
        // can never run past the end.
        while (i <= message.length - endIdentifierLen) {
            // While a tag is open, any further start tag is ignored. A start tag that is never
            // closed keeps end at -1 and is dropped as invalid.
            if (!isOpenTag && message.substring(i, i + startIdentifierLen) == hyperLinkStartIdentifier) {
                val hyperlinkItem = MarkdownHyperlinkItem()
                hyperlinkItem.start = i
                hyperlinkList.add(hyperlinkItem)
                isOpenTag = true
                i += startIdentifierLen
                continue
            }
            // A closing tag is matched only when a tag is open; stray closing tags stay as plain
            // text.
            if (isOpenTag && message.substring(i, i + endIdentifierLen) == hyperLinkEndIdentifier) {
                val hyperlinkItem: MarkdownHyperlinkItem = hyperlinkList.last()
                hyperlinkItem.end = i + endIdentifierLen
                hyperlinkItem.buildHyperlinkItem(message)
                isOpenTag = false
                i += endIdentifierLen
                continue
            }
            i++
        }

        // Only items with a title, a link and a valid range are returned, so callers may rely on a
        // non-null title.
        val validHyperlinkList = mutableListOf<MarkdownHyperlinkItem>()
        // ignore any invalid markdown
        hyperlinkList.forEach { hyperlinkItem ->
            if (hyperlinkItem.isValid()) {
                validHyperlinkList.add(hyperlinkItem)
            } else {
                LPLog.e(
                    TAG,
                    ErrorCode.ERR_00000149,
                    "Invalid markdown hyperlink format."
                )
            }
        }

        return validHyperlinkList
    }

    /**
     * Builds the message string by replacing hyperlinks with their titles.
     *
     * @param message The original message containing hyperlinks in markdown format.
     * @return The message string with hyperlinks replaced by their titles.
     */
    fun buildMessageString(message: String): String {
        val hyperlinksInfo = buildHyperlinkList(message)
        var messageFragmentStartIndex = 0
        val stringBuilder = StringBuilder()
        var hyperlinkInfoIndex = 0
        while (messageFragmentStartIndex < message.length) {
            if (hyperlinkInfoIndex >= hyperlinksInfo.size) {
                stringBuilder.append(message.substring(messageFragmentStartIndex, message.length))
                break
            }
            val hyperlinkInfoItem = hyperlinksInfo[hyperlinkInfoIndex]
            val messageFragmentEndIndex = hyperlinkInfoItem.start
            stringBuilder.append(message.substring(messageFragmentStartIndex, messageFragmentEndIndex))
            stringBuilder.append(hyperlinkInfoItem.title)
            hyperlinkInfoIndex++
            messageFragmentStartIndex = hyperlinkInfoItem.end
        }
        return stringBuilder.toString()
    }

}
