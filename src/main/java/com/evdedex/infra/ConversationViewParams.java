package com.evdedex.infra;

/**
 * How the conversation screen is shown: which conversations its history lists.
 */
public class ConversationViewParams {

    private LPConversationsHistoryStateToDisplay historyConversationsStateToDisplay = LPConversationsHistoryStateToDisplay.ALL;

    public ConversationViewParams() {
    }

    public ConversationViewParams(LPConversationsHistoryStateToDisplay historyConversationsStateToDisplay) {
        this.historyConversationsStateToDisplay = historyConversationsStateToDisplay;
    }

    public LPConversationsHistoryStateToDisplay getHistoryConversationsStateToDisplay() {
        return historyConversationsStateToDisplay;
    }
}
