package com.evdedex.infra.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The welcome message shown when a conversation starts: its text, its quick-reply options and
 * how often it is shown.
 */
public class LPWelcomeMessage {

    public enum MessageFrequency {
        FIRST_TIME_CONVERSATION,
        EVERY_CONVERSATION;

        /** An unknown ordinal gives FIRST_TIME_CONVERSATION, the default frequency. */
        public static MessageFrequency fromOrdinal(int ordinal) {
            MessageFrequency[] values = values();
            return ordinal >= 0 && ordinal < values.length ? values[ordinal] : FIRST_TIME_CONVERSATION;
        }
    }

    private final String welcomeMessage;
    private MessageFrequency messageFrequency = MessageFrequency.FIRST_TIME_CONVERSATION;
    private List<MessageOption> messageOptions = new ArrayList<>();

    public LPWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public MessageFrequency getMessageFrequency() {
        return messageFrequency;
    }

    public void setMessageFrequency(MessageFrequency messageFrequency) {
        this.messageFrequency = messageFrequency;
    }

    public List<MessageOption> getMessageOptions() {
        return messageOptions;
    }

    public void setMessageOptions(List<MessageOption> messageOptions) {
        this.messageOptions = messageOptions;
    }
}
