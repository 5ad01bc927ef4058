/*
 * Holds one stored dialog, built from the server's DialogData together with the target and brand
 * it belongs to. Ids, type, channel and start time stay fixed. State, close reason, end time and
 * last server sequence change through setState, close and setLastServerSequence. The assigned
 * agent and participants keep the values copied at construction.
 */
package com.evdedex.messaging.model;

import com.evdedex.api.response.model.DialogData;
import com.evdedex.api.response.model.MultiDialog;
import com.evdedex.api.response.model.Participants;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;

/**
 * A stored dialog of a brand's conversation (targetId is the brand's conversation target).
 */
public class Dialog {

    private final String targetId;
    private final String brandId;
    private final String conversationId;
    private final String dialogId;
    private final DialogType dialogType;
    private final MultiDialog.ChannelType channelType;
    private DialogState state;
    private String assignedAgentId;
    private Participants participants;
    private CloseReason closeReason;
    private final long startTimestamp;
    private long endTimestamp;
    /**
     * This is not set from DialogData, so it starts at 0 until setLastServerSequence is called.
     */
    private long lastServerSequence;

    public Dialog(String targetId, String brandId, DialogData data) {
        this.targetId = targetId;
        this.brandId = brandId;
        this.conversationId = data.conversationId;
        this.dialogId = data.dialogId;
        this.dialogType = data.dialogType;
        this.channelType = data.channelType;
        this.state = data.state;
        this.assignedAgentId = data.assignedAgentId;
        // Participants default to an empty object when the data has none, so getParticipants never
        // returns null.
        this.participants = data.participantsDetails != null ? data.participantsDetails : new Participants();
        this.closeReason = data.closeReason;
        // creationTs and endTs are copied as given; close later replaces endTimestamp.
        this.startTimestamp = data.creationTs;
        this.endTimestamp = data.endTs;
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

    public String getDialogId() {
        return dialogId;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public MultiDialog.ChannelType getChannelType() {
        return channelType;
    }

    public DialogState getState() {
        return state;
    }

    public void setState(DialogState state) {
        this.state = state;
    }

    public String getAssignedAgentId() {
        return assignedAgentId;
    }

    public Participants getParticipants() {
        return participants;
    }

    public CloseReason getCloseReason() {
        return closeReason;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * Only the CLOSE state counts as closed; any other state, including null, gives false.
     */
    public boolean isClosed() {
        return state == DialogState.CLOSE;
    }

    /** The sequence of the dialog's last message from the server; 0 while it has none. */
    public long getLastServerSequence() {
        return lastServerSequence;
    }

    public void setLastServerSequence(long lastServerSequence) {
        this.lastServerSequence = lastServerSequence;
    }

    /** Closes the dialog, by whom and when. */
    public void close(CloseReason closeReason, long endTimestamp) {
        // State, reason and end time are set together, so a closed dialog carries who closed it
        // and when; calling close again overwrites all three.
        this.state = DialogState.CLOSE;
        this.closeReason = closeReason;
        this.endTimestamp = endTimestamp;
    }
}
