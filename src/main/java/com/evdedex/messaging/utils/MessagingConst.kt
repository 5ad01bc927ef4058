/*
 * Groups module-internal string constants: KEY_ entries name payload fields, and VALUE_ entries
 * give fixed values such as event kinds and the plain-text content type.
 */
package com.evdedex.messaging.utils

internal object MessagingConst {
    const val KEY_TYPE = "type"

    const val KEY_MESSAGE = "message"
    const val KEY_RICH_CONTENT = "content"
    const val KEY_CONTENT_TYPE = "contentType"
    const val KEY_QUICK_REPLIES = "quickReplies"
    const val KEY_EVENT = "event"

    const val VALUE_CONTENT_EVENT = "ContentEvent"
    const val VALUE_RICH_CONTENT_EVENT = "RichContentEvent"
    const val VALUE_TEXT_PLAIN = "text/plain"
    const val VALUE_PROACTIVE = "Proactive"
    const val VALUE_WELCOME_MESSAGE = "WelcomeMessage"
}
