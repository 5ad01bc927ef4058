package com.evdedex.infra;

import com.evdedex.infra.model.LPWelcomeMessage;

/**
 * How the conversation screen is shown: which conversations its history lists.
 */
public class ConversationViewParams {

    private LPConversationsHistoryStateToDisplay historyConversationsStateToDisplay = LPConversationsHistoryStateToDisplay.ALL;
    // No text: the welcome-message manager then shows the lp_first_message resource.
    private LPWelcomeMessage lpWelcomeMessage = new LPWelcomeMessage(null);
    // The campaign that brought the consumer to the conversation; none is given here.
    private CampaignInfo campaignInfo;

    public ConversationViewParams() {
    }

    public ConversationViewParams(LPConversationsHistoryStateToDisplay historyConversationsStateToDisplay) {
        this.historyConversationsStateToDisplay = historyConversationsStateToDisplay;
    }

    public LPConversationsHistoryStateToDisplay getHistoryConversationsStateToDisplay() {
        return historyConversationsStateToDisplay;
    }

    public LPWelcomeMessage getLpWelcomeMessage() {
        return lpWelcomeMessage;
    }

    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }
}
