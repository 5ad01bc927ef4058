package com.evdedex.messaging.offline.api

import androidx.annotation.WorkerThread
import com.evdedex.messaging.model.Conversation

internal interface OfflineConversationRepository {

    /**
     * Get existing offline conversation or create new one.
     */
    @WorkerThread
    fun getOrCreateOfflineConversation(
            targetId: String,
            brandId: String,
            requestId: Long
    ): Conversation
    
    @WorkerThread
    fun clearOfflineConversation(targetId: String)

    /**
     * @return how many real conversation were created (does not include offline one).
     */
    @WorkerThread
    fun queryRealConversationsCount(): Int
}
