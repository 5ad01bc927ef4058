/*
 * Holds plain text that is trimmed on construction, with null stored as an empty string. The text
 * is returned unchanged as the message, and stripped of special characters as the message text.
 */
package com.evdedex.api.request.message;

public class TextPublishMessage extends BasePublishMessage {

	public String text;

	public TextPublishMessage(String text) {
	    this.text = (text == null) ? "" : text.trim();
	}

	@Override
	public String getMessage() {
		return text;
	}

    @Override
    public String getMessageText() {
        return getMessageTextWithoutSpecialChars(this.text);
    }

    @Override
    public PublishMessageType getType() {
        return PublishMessageType.TEXT;
    }

}
