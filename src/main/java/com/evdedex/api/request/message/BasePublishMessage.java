package com.evdedex.api.request.message;

public abstract class BasePublishMessage implements PublishMessage {

    public enum PublishMessageType {
        TEXT, FILE, JSON, FORM_INVITATION, FORM_SUBMISSION, STRUCTURED_CONTENT
    }

    public abstract PublishMessageType getType();

    public abstract String getMessageText();

    /**
     * Only leading whitespace is removed; trailing spaces stay. Zero-width space, non-joiner,
     * joiner and byte order mark are then removed anywhere in the string. A null argument throws
     * NullPointerException.
     */
    public String getMessageTextWithoutSpecialChars(String messageText) {

        // spaces at the beginning of string (ltrim)
        String copyMessageText = messageText.replaceAll("^\\s+", "");

        // zero width space (0x200b)
        copyMessageText = copyMessageText.replaceAll("\u200B", "");

        // zero width non-joiner (0x200c)
        copyMessageText = copyMessageText.replaceAll("\u200C", "");

        // zero width joiner (0x200d)
        copyMessageText = copyMessageText.replaceAll("\u200D", "");

        // byte order mark (0xfeff)
        copyMessageText = copyMessageText.replaceAll("\uFEFF", "");

        return copyMessageText;
    }
}
