/*
 * getData serializes the subscription for the brand and consumer into JSON tagged with this
 * request's id. The handler built by getResponseHandler takes the matching response, logs its
 * subscription id and records the local time as the brand's last update time in the
 * ConnectionController.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.SubscribeExConversations;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.controller.ConnectionController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscribes to the changes of the consumer's (originatorId) conversations with the brand, those
 * updated since lastTimestamp (0: all). Once subscribed, the server pushes every change, so the
 * brand's last update time becomes now.
 */
public class SubscribeExConversationsRequest extends BaseAMSSocketRequest<SubscribeExConversations.Response, SubscribeExConversationsRequest> {

    private static final String TAG = "SubscribeExConversationsRequest";

    /**
     * Written only from the response handler, after the server confirms the subscription.
     */
    private final ConnectionController connectionController;
    private final long lastTimestamp;
    private final String brandId;
    private final String originatorId;

    public SubscribeExConversationsRequest(ConnectionController connectionController, long lastTimestamp, String brandId,
                                           String connectionUrl, String originatorId) {
        super(connectionUrl);
        this.connectionController = connectionController;
        this.lastTimestamp = lastTimestamp;
        this.brandId = brandId;
        this.originatorId = originatorId;
    }

    @Override
    public String getData() {
        // The subscription lists both OPEN and CLOSE states, so closing a conversation is pushed
        // as well. The change notification handler relies on that to clear an active QUARARA
        // dialog.
        return new SubscribeExConversations(originatorId, -1, lastTimestamp, new String[0], brandId, -1,
                new String[]{ConversationState.OPEN.name(), ConversationState.CLOSE.name()}).toJsonString(getRequestId());
    }

    @Override
    public String getRequestName() {
        // The request name reuses the log tag string.
        return TAG;
    }

    @Override
    public BaseResponseHandler<SubscribeExConversations.Response, SubscribeExConversationsRequest> getResponseHandler() {
        // A new handler each call; it captures brandId and connectionController from this request
        // instance.
        return new BaseResponseHandler<SubscribeExConversations.Response, SubscribeExConversationsRequest>() {
            @Override
            public String getAPIResponseType() {
                return SubscribeExConversations.Response.SUBSCRIBE_EX_CONVERSATIONS_RESPONSE_TYPE;
            }

            @Override
            public SubscribeExConversations.Response parse(JSONObject jsonObject) throws JSONException {
                return new SubscribeExConversations.Response(jsonObject);
            }

            @Override
            public boolean handle(SubscribeExConversations.Response response) {
                LPLog.INSTANCE.d(TAG, "Subscribed to the conversations of " + brandId + " (" + response.subscriptionResult.subscriptionId + ")");
                // The device clock at handling time, not a server timestamp, so the stored time
                // follows the local clock.
                connectionController.setLastUpdateTime(brandId, System.currentTimeMillis());
                return true;
            }
        };
    }
}
