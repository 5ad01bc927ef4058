/*
 * Publishes a message event over the socket and keeps local message state in step with the
 * server's answer. getData wraps the dialog id, conversation id, message content, event type,
 * content type, event id and optional delivery-status info into a publish event, building it anew
 * on each call. On an acknowledgment the handler stores the returned sequence on the message and
 * on the dialog, drops the request from the message timeout queue and calls showTTR for the
 * target. On give-up it removes the pending offline message and also clears the timeout entry.
 */
package com.evdedex.messaging.network.socket.requests;

import androidx.annotation.Nullable;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.request.message.PublishMessage;
import com.evdedex.api.request.message.TextPublishMessage;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.ConversationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for sending text messages.
 */
public class SendMessageRequest extends BaseAMSSocketRequest<PublishEvent.Response, SendMessageRequest> {

    private static final String TAG = "SendMessageRequest";

    public Messaging messaging;
    /**
     * Set by the text constructors, by setMessageContent or by subclasses; the constructor without
     * text leaves it null until one of those runs.
     */
    protected PublishMessage mMessage;

    public String dialogId;
    public String conversationId;
    public PublishEvent.Type eventType = PublishEvent.Type.ContentEvent;
    public ContentType contentType = ContentType.text_plain;

    public final String targetId;
    public final String eventId;

    public SendMessageRequest(Messaging messaging, String eventId, String targetId, String brandId, String dialogId, String text, String conversationId) {
        super(messaging.mAccountsController.getConnectionUrl(brandId));

        this.messaging = messaging;
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.mMessage = new TextPublishMessage(text);
        this.targetId = targetId;
        this.eventId = eventId;
    }

    /**
     * Builds a request with no message content, so the caller or a subclass has to supply one
     * before getData runs.
     */
    public SendMessageRequest(Messaging messaging, String eventId, String targetId, String brandId, String dialogId, String conversationId) {
        super(messaging.mAccountsController.getConnectionUrl(brandId));

        this.messaging = messaging;
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.targetId = targetId;
        this.eventId = eventId;
    }
    /**
     * Unlike the other constructors, this one takes conversationId before dialogId, stores the
     * consumer id as targetId and sets the content type directly.
     */
    public SendMessageRequest(Messaging messaging, String eventId, String consumerId, String brandId, String conversationId, String dialogId, String text, ContentType contentType) {
        super(messaging.mAccountsController.getConnectionUrl(brandId));

        this.messaging = messaging;
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.mMessage = new TextPublishMessage(text);
        this.targetId = consumerId;
        this.eventId = eventId;
        this.contentType=contentType;
    }

    @Override
    public String getData() {
        // The body is rebuilt on each call from the current field values, so setters called before
        // sending take effect.
        return new PublishEvent(dialogId,
                conversationId,
                mMessage,
                eventType,
                contentType,
                eventId,
                statusUpdateInfo)
                .toJsonString(getRequestId());
    }

    public String getEventId() {
        return eventId;
    }

    @Override
    public BaseResponseHandler<PublishEvent.Response, SendMessageRequest> getResponseHandler() {
        return new BaseResponseHandler<PublishEvent.Response, SendMessageRequest>() {
            @Override
            public boolean handle(PublishEvent.Response publishEventResponse) {
                // The acknowledged sequence is applied both to the message, found by eventId, and
                // to the dialog's last server sequence.
                int seq = publishEventResponse.getBody().sequence;
                LPLog.INSTANCE.i(TAG, "Got send message response eventId = " + eventId + ", with sequence = " + seq);
                messaging.amsMessages.updateOnMessageAck(eventId, seq);
                messaging.amsDialogs.updateLastServerSequenceByDialogId(dialogId, seq);
                // The timeout queue is keyed by the request id narrowed to int; the same removal
                // runs in giveUp.
                messaging.amsMessages.mMessageTimeoutQueue.remove((int) SendMessageRequest.this.getRequestId());
                ConversationUtils.showTTR(messaging, targetId);
                return true;
            }

            @Override
            public PublishEvent.Response parse(JSONObject object) throws JSONException {
                return new PublishEvent.Response(object);
            }

            @Override
            public String getAPIResponseType() {
                return "ms.PublishEventResponse";
            }

            @Override
            public void giveUp() {
                super.giveUp();
                LPLog.INSTANCE.i(TAG, SendMessageRequest.this.getRequestId() + ": Request lost (socket closed) for send message request.");
                // Removal of the pending offline message runs on the database executor and uses
                // the currently active brand id together with this request's event id.
                DataBaseExecutor.execute(this::removePendingOfflineMessage);
                messaging.amsMessages.mMessageTimeoutQueue.remove((int) SendMessageRequest.this.getRequestId());
            }

            private void removePendingOfflineMessage() {
                messaging.getOfflineManager().removePendingOfflineMessage(messaging.getActiveBrandId(), SendMessageRequest.this.getEventId());
            }
        };
    }

    @Override
    public String getRequestName() {
        return "SendMessageRequest";
    }

    public SendMessageRequest setContentType(ContentType contentType) {
        this.contentType = contentType;
        return this;
    }

    public SendMessageRequest setDialogId(String dialogId) {
        this.dialogId = dialogId;
        return this;
    }

    public SendMessageRequest setConversationId(String conversationId) {
        this.conversationId = conversationId;
        return this;
    }

    /**
     * Null by default, which sends the publish event without delivery-status info.
     */
    public DeliveryStatusUpdateInfo statusUpdateInfo = null;

    public void setInfo(@Nullable DeliveryStatusUpdateInfo statusUpdateInfo){
        // The metadata is masked in the log, and "null" is printed when no info is given.
        LPLog.INSTANCE.d(TAG, "setInfo: Adding DeliveryStatusUpdateInfo with metadata: " + (statusUpdateInfo == null ? "null" : LPLog.INSTANCE.mask(statusUpdateInfo.getMetadata())));

        this.statusUpdateInfo = statusUpdateInfo;
    }

    /**
     * Replaces the message with a text message; a subclass can override this to build its own kind
     * of content.
     */
    public void setMessageContent(String contentTxt) {
        this.mMessage = new TextPublishMessage(contentTxt);
    }

}
