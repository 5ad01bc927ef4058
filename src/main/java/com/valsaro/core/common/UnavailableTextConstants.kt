/*
 * Holds fallback display texts, one per kind of content, shown when that content is missing.
 */
package com.valsaro.core.common

object UnavailableTextConstants {
    const val TEXT_UNAVAILABLE = "Text Unavailable"
    const val EYEBROW_UNAVAILABLE = "Eyebrow Unavailable"
    const val DESCRIPTION_UNAVAILABLE = "Description unavailable"
    const val DUE_DATE_UNAVAILABLE = "Due Date Unavailable"
    const val CONTENT_UNAVAILABLE = "Content Unavailable"
}
