package com.evdedex.infra.messaging_ui.utils.markdownlink

import android.text.TextUtils

/**
 * start and end index into the full message. end is exclusive and sits just past "#/md#"; -1 means
 * unset.
 */
class MarkdownHyperlinkItem {
    var start: Int = -1
    var end: Int = -1
    var title: String? = null
    var link: String? = null

    /**
     * Find all the positions of the link segment separators such as '](' in the
     * link string.
     * @param string The original string containing the link segment.
     * @return A list of integers of the link segment separator positions.
     */
    private fun findLinkSeparators(string: String): ArrayList<Int> {
        val linkSegmentSeparator = "]("
        val startIdentifierLen = 5 // '#md#['
        val separatorPositions = ArrayList<Int>()
        // The scan skips "#md#[" and stops before "#/md#", so a separator is never taken from
        // inside the tags.
        var i: Int = startIdentifierLen
        while (i <= string.length - startIdentifierLen - linkSegmentSeparator.length) {
            if (linkSegmentSeparator == string.substring(i, i + linkSegmentSeparator.length)) {
                separatorPositions.add(i)
                i += linkSegmentSeparator.length
                continue
            }
            i++
        }
        return separatorPositions
    }

    /**
     * Build the parsed hyperlink item with proper title and link.
     * @param message The original message string.
     */
    fun buildHyperlinkItem(message: String) {
        val endIdentifierLen = 5 // '#/md#'
        val linkSegmentSeparator = "]("
        val hyperlinkContent: String = message.substring(start, end)
        val separatorPositions = findLinkSeparators(hyperlinkContent)
        val len = hyperlinkContent.length - endIdentifierLen - 1
        var linkPositionStart = linkSegmentSeparator.length

        // A title may itself contain "](", so each separator is tried in turn. With no http(s)
        // match, the split at the last separator is kept. With no separator, title and link stay
        // null.
        for (position in separatorPositions) {
            title = hyperlinkContent.substring(5, position)
            link = hyperlinkContent.substring(position + linkPositionStart, len)
            if (link == null) {
                link = ""
                break
            }
            // Stop at the first separator whose link starts with http:// or https://
            if ((link!!.startsWith("http://", ignoreCase = true)) || link!!.startsWith("https://", ignoreCase = true)
            ) {
                break
            }
        }
    }

    /**
     * Determine if the current parsed [MarkdownHyperlinkItem] is valid.
     */
    fun isValid(): Boolean {
        return start != -1 && end > start && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(link)
    }

    companion object
}
