package com.evdedex.messaging.model;

import com.evdedex.api.response.model.DialogData;
import com.evdedex.api.response.model.Participants;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;

/**
 * A conversation as the server reported it: its id, brand, state, participants and dialogs.
 */
public class ConversationData {

    public String conversationId;
    public String brandId;
    public ConversationState state;
    public Participants participants = new Participants();
    public CloseReason closeReason;
    public DialogData[] dialogs;
    /** The request that opened the conversation, and the target it belongs to. */
    public long requestId;
    public String targetId;

    public ConversationData() {
    }

    public ConversationData(String conversationId, String brandId, ConversationState state) {
        this.conversationId = conversationId;
        this.brandId = brandId;
        this.state = state;
    }

    /** The assigned agent, or null while none is assigned. */
    public String getAssignedAgentId() {
        String[] assigned = participants.ASSIGNED_AGENT;
        return assigned.length > 0 ? assigned[0] : null;
    }
}
