/*
 * Holds one stored conversation of a brand: the target, brand and conversation ids, which are
 * fixed at construction, and its state, which is the only field that can change afterwards.
 */
package com.evdedex.messaging.model;

import com.evdedex.api.response.types.ConversationState;

/**
 * A stored conversation of a brand (targetId is the brand's conversation target).
 */
public class Conversation {

    private final String targetId;
    private final String brandId;
    private final String conversationId;
    private ConversationState state;

    public Conversation(String targetId, String brandId, String conversationId, ConversationState state) {
        this.targetId = targetId;
        this.brandId = brandId;
        this.conversationId = conversationId;
        this.state = state;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public ConversationState getState() {
        return state;
    }

    /**
     * Changes the state in place, so every holder of this object sees the new state, because no
     * copy is made.
     */
    public void setState(ConversationState state) {
        this.state = state;
    }
}
