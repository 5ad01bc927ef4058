/*
 * Sends a hosted-file message through the message-publishing request. The content type is fixed to
 * hosted_file at construction, and setFileContent must be called before the body is built because
 * the parent constructor used here leaves the message unset.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.message.FilePublishMessage;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.messaging.Messaging;

public class SendFileRequest extends SendMessageRequest {

    public SendFileRequest(Messaging messaging, String eventId, String targetId, String brandId, String dialogId, String conversationId) {
        super(messaging, eventId, targetId, brandId, dialogId, conversationId);

        setContentType(ContentType.hosted_file);
    }

    public void setFileContent(String path, String fileName, String mime, String caption) {
        mMessage = new FilePublishMessage(path, fileName, mime, caption);
    }

    @Override
    public String getRequestName() {
        return "SendFileRequest";
    }
}
