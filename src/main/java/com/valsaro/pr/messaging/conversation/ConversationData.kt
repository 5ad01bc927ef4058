package com.valsaro.pr.messaging.conversation

/**
 * The data about a given conversation.
 *
 * @property conversationId The unique identifier for this conversation
 */
public data class ConversationData(
    public val conversationId: String,
)
