package com.evdedex.api.response.model;

/**
 * The content type of a message, as the server names it (getText).
 */
public enum ContentType {
    text_plain("text/plain"),
    hosted_file("hosted/file"),
    forms_secure_submission("forms/secure-submission");

    private final String text;

    ContentType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
