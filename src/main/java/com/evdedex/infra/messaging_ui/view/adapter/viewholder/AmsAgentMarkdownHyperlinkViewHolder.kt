/*
 * Shows an agent message whose text has #md#…#/md# hyperlinks as tappable titles. setMessageText
 * keeps the raw text, parses it with HyperLinkUtils.buildHyperlinkList, turns it into spans with
 * buildFormattedMessage and installs ContextualMovementMethod so the spans react to taps.
 * getTextToCopy and updateContentDescription read the stored raw text and link list, so they
 * reflect the last non-null setMessageText call; before that they are an empty string and an empty
 * list.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.utils.markdownlink.HyperLinkUtils
import com.evdedex.infra.messaging_ui.utils.markdownlink.MarkdownHyperlinkItem
import com.evdedex.infra.messaging_ui.view.adapter.ContextualMovementMethod

/**
 * ViewHolder for Agent message bubble that support markdown text links
 */
internal class AmsAgentMarkdownHyperlinkViewHolder(itemView: View) : AmsAgentViewHolder(itemView) {
    private var mOriginalMessageText: String = ""
    private var mHyperlinkList: List<MarkdownHyperlinkItem> = ArrayList()


    /**
     * When the copy-text-only flag is set, the superclass decides what is copied; otherwise the
     * raw message is copied with its #md# markup intact.
     */
    override fun getTextToCopy(): String {
        return if (Configuration.getBoolean(R.bool.lp_markdown_hyperlink_copy_text_only)) {
            super.getTextToCopy()
        } else {
            mOriginalMessageText
        }
    }

    override fun setMessageText(text: String?, enabled: Boolean) {
        super.setMessageText(text, enabled)

        // With null text only the superclass runs, and the previously stored raw text and link
        // list stay as they were.
        if (text != null) {
            mOriginalMessageText = text

            mHyperlinkList = HyperLinkUtils.buildHyperlinkList(text)

            val spannableStringBuilder = HyperLinkUtils.buildFormattedMessage(
                text, mHyperlinkList,
                ContextCompat.getColor(
                    mMessageTextView.context,
                    R.color.agent_bubble_message_markdown_hyperlink_text_color
                )
            )

            // ClickableSpan taps are only delivered through a LinkMovementMethod; this subclass
            // also follows the contextual action behavior's selectable mode.
            mMessageTextView.movementMethod = ContextualMovementMethod(mContextualActionBehavior)
            mMessageTextView.text = spannableStringBuilder
            ViewCompat.enableAccessibleClickableSpanSupport(mMessageTextView)
        }
    }

    override fun updateContentDescription() {
        val agentRole: String = context.resources.getString(R.string.lp_accessibility_agent)
        // The link count is passed twice: once to choose the plural form and once as the format
        // argument.
        val amountOfLinks: String = context.resources.getQuantityString(
            R.plurals.lp_accessibility_links,
            mHyperlinkList.size,
            mHyperlinkList.size
        )
        val statusText: String = getStatusText()
        // The text view holds the formatted spannable, so the description reads link titles rather
        // than markup.
        mMessageTextView.contentDescription =
            mMessageTextView.text.toString() + ", " + amountOfLinks + ", " + statusText + " " + mTimestampAccessibilityString
        val agentName = if (TextUtils.isEmpty(
                mAgentNickName
            )
        ) "" else mAgentNickName
        setContentDescription(
            agentRole + " " + agentName + " : " + mMessageTextView.text + ", " + amountOfLinks + " " + statusText + " " + mTimestampAccessibilityString
        )
    }
}
