/*
 * Turns a structured-content JSON tree into one spoken accessibility string.
 * getSCAccessibilityAnnounce is the entry point: a carousel that has elements is announced only by
 * its element count, and any other tree goes through asAccessibilityString. That walks the tree
 * with listAllAnnouncement, and each node adds at most one phrase, which buildAnnouncement picks
 * by the node's "type". Link details come from the node's "click.actions" array.
 */
package com.evdedex.lp_structured_content.utils

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.evdedex.lp_structured_content.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * joinToString uses ", " as its default separator, and blank phrases, such as those from unknown
 * types, are dropped before joining.
 */
@VisibleForTesting
internal fun JSONObject.asAccessibilityString(context: Context) =
        this.listAllAnnouncement(context).filter { it.isNotBlank() }.joinToString()

@VisibleForTesting
internal fun JSONArray.asSequence() = sequence {
    // The sequence is lazy, and entries that are not JSON objects are filtered out by the callers.
    for (i in 0 until length()) {
        yield(opt(i))
    }
}

@VisibleForTesting
internal fun JSONObject.listAllAnnouncement(context: Context): List<String> {
    // Only the first non-blank of tooltip, title and text is used, so tooltip "" with title "Pay"
    // gives "Pay".
    val announcements = listOf(optString("tooltip"), optString("title"), optString("text"))
            .filter { it.isNotBlank() }
            .take(1)
            .map { buildAnnouncement(context, it) }
            .toMutableList()

    if (announcements.isEmpty() && untitledAnnouncementTypes.contains(this.optString("type"))) {
        // These element types are announced even when they carry no title
        announcements.add(buildAnnouncement(context, ""))
    }

    // Traversal is depth-first and pre-order, so a parent's phrase comes before its children's;
    // non-object entries in "elements" are skipped.
    val childrenAnnouncements = optJSONArray("elements")?.asSequence()?.filterIsInstance<JSONObject>()?.map { it.listAllAnnouncement(context) }?.flatten()?.toList() ?: emptyList()

    return announcements + childrenAnnouncements
}

@Throws(JSONException::class)
internal fun JSONObject.getSCAccessibilityAnnounce(context: Context): String {
    // A carousel with zero elements falls through to the single-element wording.
    return if (isCarousel && elementsCount >= 1) {
        context.getString(R.string.lp_sc_plural_elements, elementsCount)
    } else {
        context.getString(R.string.lp_sc_single_element, asAccessibilityString(context))
    }
}

@VisibleForTesting
internal fun JSONObject.buildAnnouncement(context: Context, accessibilityTitle: String): String {
    // Images pass their first action object, while maps pass only the hasLink flag.
    return when (this.optString("type")) {
        "text" -> "${context.getString(R.string.lp_accessibility_sc_text)}, $accessibilityTitle"
        "button" -> context.buildButtonAnnouncement(accessibilityTitle, hasLink)
        "image" -> context.buildLinkedAnnouncement(R.string.lp_accessibility_sc_image, accessibilityTitle, linkElement)
        "map" -> context.buildLinkedAnnouncement(R.string.lp_accessibility_sc_map, accessibilityTitle, hasLink)
        "link", "navigate" -> "$accessibilityTitle, ${context.getString(R.string.lp_accessibility_sc_link)}"
        else -> ""
    }
}

@VisibleForTesting
internal fun Context.buildButtonAnnouncement(title: String, isLink: Boolean): String {
    // A button whose actions include a link or navigate action is announced as a link instead of a
    // button.
    return "$title, ${if (isLink) getString(R.string.lp_accessibility_sc_link) else getString(R.string.lp_accessibility_sc_button)}"
}

@VisibleForTesting
internal fun Context.buildLinkedAnnouncement(resId: Int, title: String, isLink: Boolean): String {
    return StringBuilder().apply {
        append(getString(resId))
        if (title.isNotBlank()) {
            append(", ")
            append(title)
        }
        if (isLink) {
            append(", ")
            append(getString(R.string.lp_accessibility_sc_link))
        }
    }.toString()
}

@VisibleForTesting
internal fun Context.buildLinkedAnnouncement(resId: Int, title: String, link: JSONObject?): String {
    return StringBuilder().apply {
        append(getString(resId))
        // The title is left out when it equals the link's name, because that name is appended
        // afterwards and would otherwise be spoken twice.
        if (title.isNotBlank() && title != link?.optString("name")) {
            append(", ")
            append(title)
        }
        if (link != null) {
            val textAnnounce = when (link.optString("type")) {
                "link" -> link.optStringOrNull("name") ?: link.optStringOrNull("uri")
                "navigate" -> link.optStringOrNull("name") ?: (link.optString("la") + " " + link.optString("lo"))
                else -> null
            }
            append(", ")
            // Action types other than link or navigate fall back to the generic link string.
            append(textAnnounce ?: getString(R.string.lp_accessibility_sc_link))
        }
    }.toString()
}

// region Json utils

@VisibleForTesting
internal val JSONObject.isCarousel: Boolean
    get() = this.optString("type") == "carousel"

@VisibleForTesting
internal val JSONObject.elementsCount: Int
    get() = this.optJSONArray("elements")?.length() ?: 0

@VisibleForTesting
internal val JSONObject.linkElement: JSONObject?
    get() = this.optJSONObject("click")?.optJSONArray("actions")?.asSequence()
            ?.filterIsInstance<JSONObject>()
            ?.firstOrNull()

@VisibleForTesting
internal val JSONObject.hasLink: Boolean
    get() = this.optJSONObject("click")?.optJSONArray("actions")?.asSequence()
            ?.filterIsInstance<JSONObject>()
            ?.map { it.optString("type") }
            ?.any { it == "link" || it == "navigate" }
            ?: false

internal fun JSONObject.optStringOrNull(key: String): String? =
        optString(key).let { if (it.isBlank()) null else it }

private val untitledAnnouncementTypes = listOf("map", "image")

// endregion
