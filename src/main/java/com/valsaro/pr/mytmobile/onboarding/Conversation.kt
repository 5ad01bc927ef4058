/*
 * Holds the ordered conversation elements and plan name; both default to empty.
 */
package com.valsaro.pr.mytmobile.onboarding

import androidx.annotation.Keep

@Keep
data class Conversation(
    val conversation_elements: List<ConversationElement> = mutableListOf(),
    val planName: String = ""
)
