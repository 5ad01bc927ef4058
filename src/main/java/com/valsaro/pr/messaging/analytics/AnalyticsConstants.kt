/*
 * Holds the fixed analytics page id for the chat page.
 */
package com.valsaro.pr.messaging.analytics

internal object AnalyticsConstants {
    val chatPageId = "chrome_chat"
}
