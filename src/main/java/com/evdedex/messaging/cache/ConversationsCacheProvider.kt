/*
 * Contract for storing, fetching by id and removing cached conversations.
 */
package com.evdedex.messaging.cache

import com.evdedex.messaging.model.Conversation

interface ConversationsCacheProvider {
    fun cacheConversation(conversation: Conversation)

    fun getConversationFromCache(conversationId: String): Conversation?

    fun removeConversationFromCache(targetId: String, conversationId: String)
}
