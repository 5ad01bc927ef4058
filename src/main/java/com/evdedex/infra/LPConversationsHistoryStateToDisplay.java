package com.evdedex.infra;

/**
 * Which conversations the conversation screen's history shows: open ones, closed ones or all.
 */
public enum LPConversationsHistoryStateToDisplay {
    OPEN,
    CLOSE,
    ALL
}
