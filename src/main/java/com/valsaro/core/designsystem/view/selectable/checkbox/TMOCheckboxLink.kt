package com.valsaro.core.designsystem.view.selectable.checkbox

import java.util.Objects

/**
 * Represents the [text], [url] and [onLinkClick] properties for a clickable link shown with a
 * checkbox.  The [text] and [url] properties are required.
 *
 * @param text Displayed clickable text for the link (ie. Terms & Conditions)
 * @param url network url link the displayed string represents
 * @param onLinkClick optional callback for when the link is clicked
 */
class TMOCheckboxLink(
    val text: String,
    val url: String,
    val onLinkClick: ((String) -> Unit)? = null
) {
    /**
     * Lambdas compare by reference, so two links with equal text and url but separately created
     * callbacks are not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is TMOCheckboxLink &&
        other.text == text &&
        other.url == url &&
        other.onLinkClick == onLinkClick

    /**
     * Hashes the same three fields that equals compares, keeping equal links at equal hash codes.
     */
    override fun hashCode(): Int =
        Objects.hash(text, url, onLinkClick)
}
