package com.evdedex.api.response.model;

/**
 * A loaded conversation with its dialogs and participants.
 */
public class Result {

    public ConversationUMSDetails conversationDetails;

    public Result(ConversationUMSDetails conversationDetails) {
        this.conversationDetails = conversationDetails;
    }
}
