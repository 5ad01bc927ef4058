/*
 * Dagger module that makes LpMessagingEvents the single MessagingEvents implementation, so every
 * injected MessagingEvents in the component is the same instance.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.conversation.MessagingEvents
import com.valsaro.pr.messaging.internal.LpMessagingEvents

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class ConversationEventsModule {

    @Binds
    @Singleton
    abstract fun bindConversationEvents(conversationEvents: LpMessagingEvents): MessagingEvents
}
