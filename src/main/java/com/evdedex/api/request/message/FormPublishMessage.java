/*
 * Wraps a form invitation received as JSON, pulling out the form id, invitation id and title while
 * keeping the whole object. getMessage hands back that same object, and getMessageText gives its
 * serialized form after special-character stripping.
 */
package com.evdedex.api.request.message;

import org.json.JSONObject;

public class FormPublishMessage extends BasePublishMessage {

    public static final String TITLE = "title";
    public static final String FORM_ID = "formId";
    public static final String INVITATION_ID = "invitationId";

    public String formId;
    public String formTitle;
    public String invitationId;
    public JSONObject json;

    public String getFormTitle() {
        return formTitle;
    }

    public FormPublishMessage(JSONObject json) {
        if (json != null) {
            // Missing keys become empty strings. A null json leaves every field null, including
            // json itself.
            this.formId = json.optString(FORM_ID);
            this.invitationId = json.optString(INVITATION_ID);
            this.formTitle = json.optString(TITLE);
            this.json = json;
        }
    }

    public String getFormId() {
        return this.formId;
    }

    public String getInvitationId() {
        return this.invitationId;
    }

    @Override
    public PublishMessageType getType() {
        return PublishMessageType.FORM_INVITATION;
    }

    @Override
    public String getMessageText() {
        // The text form is the whole serialized JSON, not just the title.
        return getMessageTextWithoutSpecialChars(this.json.toString());
    }

    @Override
    public JSONObject getMessage() {
        return json;
    }
}
