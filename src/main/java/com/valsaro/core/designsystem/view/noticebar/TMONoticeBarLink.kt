/*
 * Holds a notice bar link's label, URL, optional click callback and optional label content
 * description, and compares links by all four fields.
 */
package com.valsaro.core.designsystem.view.noticebar

import java.util.Objects

class TMONoticeBarLink(
    internal val label: String,
    internal val url: String,
    internal val onLinkClick: ((url: String) -> Unit)? = null,
    internal val labelContentDescription: String? = null,
) {
    /**
     * Callbacks compare with their own equals, so two lambdas created separately make the links
     * unequal even when the text matches.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TMONoticeBarLink) {
            other.label == label &&
                    other.url == url &&
                    other.onLinkClick == onLinkClick &&
                    other.labelContentDescription == labelContentDescription
        } else false
    }

    override fun hashCode(): Int {
        return Objects.hash(label, url, onLinkClick, labelContentDescription)
    }
}
