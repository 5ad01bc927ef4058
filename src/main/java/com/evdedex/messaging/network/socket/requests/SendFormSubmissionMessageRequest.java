/*
 * Publishes a form-submission event whose content is built from a form id and form data. It keeps
 * its own copies of the dialog id, conversation id, event id, event type, content type and
 * message, and getData builds the body only from these copies. Because of that, parent setters
 * such as setDialogId or setContentType do not change what this request sends.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.request.message.FormSubmissionPublishMessage;
import com.evdedex.api.request.message.PublishMessage;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.messaging.Messaging;

public class SendFormSubmissionMessageRequest extends SendMessageRequest {

    /**
     * Declared again here, so it hides the parent's field of the same name; only this class's code
     * reads this one.
     */
    protected PublishMessage mMessage;

    public String formId;
    public String formData;
    public String dialogId2;
    public String conversationId2;
    public PublishEvent.Type eventType2 = PublishEvent.Type.ContentEvent;
    public ContentType contentType2 = ContentType.forms_secure_submission;
    public final String eventId2;

    public SendFormSubmissionMessageRequest(Messaging messaging, String eventId, String targetId, String brandId, String dialogId, String conversationId, String formId, String formData) {
        super(messaging, eventId, targetId, brandId, dialogId, conversationId );

        this.dialogId2 = dialogId;
        this.conversationId2 = conversationId;
        eventId2 = eventId;

        this.formId = formId;
        this.formData = formData;

        // Built once at construction from the form id and data passed in.
        mMessage = new FormSubmissionPublishMessage(formId, formData);

    }

    @Override
    public String getData() {
        PublishEvent body = new PublishEvent(dialogId2,
                conversationId2,
                mMessage,
                eventType2,
                contentType2,
                eventId2,
                null);
        return body.toJsonString(getRequestId());
    }

    @Override
    public String getRequestName() {
        return "SendFormSubmissionMessageRequest";
    }

    /**
     * The text argument is ignored; the message is rebuilt from formId and formData, so later
     * changes to those fields are picked up.
     */
    @Override
    public void setMessageContent(String contentTxt) {
        this.mMessage = new FormSubmissionPublishMessage(formId, formData);
    }

}
