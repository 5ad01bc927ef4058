package com.valsaro.pr.messaging.conversation

import com.valsaro.pr.messaging.ChatAgent
import kotlinx.coroutines.flow.Flow

/**
 * Events emitted by the messaging SDK.  In most cases, you will just need to collect the streams of data
 * as soon as you can in the application so that you will be ready to react to them as soon as integration
 * begins.
 */
public interface MessagingEvents {

    /**
     * Messaging notifications are informative events you can listen to from the messaging SDK itself.  They are
     * emitted directly by the messaging SDK and are an alternative to the push notifications sent by the
     * back-end.
     */
    public val messagingNotification: Flow<MessagingNotification>

    /**
     * Connection changes will be emitted whenever the status of the connection for the underlying messaging
     * SDK changes.
     */
    public val connectionChanged: Flow<Boolean>

    /**
     * Messaging errors will be emitted whenever the messaging sdk encounters an error.  Errors could be from
     * network connections, or from trying to subscribe to a conversation.
     */
    public val messagingError: Flow<MessagingError>

    /**
     * The URL path for any shortened urls that have been sent by the customer to the healthcare agent.
     * Before these items can be displayed outside of the messaging interface, you will need to emit an event
     * to the [conversationWantsToOpenUri] flow in order to indicate that this URL has been approved by the
     * application.
     */
    public val conversationWantsToOpenUri: Flow<String>

    /**
     * A conversation has started with a healthcare agent and the messaging interface for a conversation will
     * be displayed. Message count will begin incrementing. This event will contain the information for the
     * current conversation.
     */
    public val conversationStarted: Flow<ConversationData>

    /**
     * The conversation with the healthcare agent has ended.
     */
    public val conversationEnded: Flow<ConversationData>

    /**
     * Data about the healthcare agent for the current conversation.
     */
    public val chatAgent: Flow<ChatAgent>
}
