package com.evdedex.messaging.model;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.offline.api.OfflineConversationRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations of the brands' targets, the latest last. The offline conversation (made while
 * the consumer writes with no connection) has the id OFFLINE_CONVERSATION until the server opens a
 * real one.
 */
public class AmsConversations implements OfflineConversationRepository {

    private static final String TAG = "AmsConversations";
    static final String OFFLINE_CONVERSATION_ID = "OFFLINE_CONVERSATION";

    private final List<Conversation> conversations = new ArrayList<>();

    /** The target's latest conversation; null when it has none. */
    public synchronized Conversation getConversation(String targetId) {
        for (int i = conversations.size() - 1; i >= 0; i--) {
            Conversation conversation = conversations.get(i);
            if (conversation.getTargetId().equals(targetId)) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * The conversation (conv.conversationId) was closed; updateUI tells whether the conversation
     * screen shows it. The command gives whether a stored conversation was closed.
     */
    public DataBaseCommand<Boolean> updateClosedConversation(final ConversationData conv, final boolean updateUI) {
        return new DataBaseCommand<>(() -> {
            synchronized (AmsConversations.this) {
                for (Conversation conversation : conversations) {
                    if (conversation.getConversationId().equals(conv.conversationId)) {
                        conversation.setState(ConversationState.CLOSE);
                        LPLog.INSTANCE.d(TAG, "updateClosedConversation: closed " + conv.conversationId);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public synchronized Conversation getOrCreateOfflineConversation(String targetId, String brandId, long requestId) {
        for (Conversation conversation : conversations) {
            if (OFFLINE_CONVERSATION_ID.equals(conversation.getConversationId()) && conversation.getTargetId().equals(targetId)) {
                return conversation;
            }
        }
        Conversation offline = new Conversation(targetId, brandId, OFFLINE_CONVERSATION_ID, ConversationState.PENDING);
        conversations.add(offline);
        return offline;
    }

    @Override
    public synchronized void clearOfflineConversation(String targetId) {
        for (int i = conversations.size() - 1; i >= 0; i--) {
            Conversation conversation = conversations.get(i);
            if (OFFLINE_CONVERSATION_ID.equals(conversation.getConversationId()) && conversation.getTargetId().equals(targetId)) {
                conversations.remove(i);
            }
        }
    }

    @Override
    public synchronized int queryRealConversationsCount() {
        int count = 0;
        for (Conversation conversation : conversations) {
            if (!OFFLINE_CONVERSATION_ID.equals(conversation.getConversationId())) {
                count++;
            }
        }
        return count;
    }
}
