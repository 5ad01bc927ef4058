/*
 * Sends a request to stop a subscription for one conversation id over a socket connection, and
 * checks the reply only by logging its status. The request body is built from exConversationId and
 * the request id. The response handler reads a plain string response and sorts it by status code.
 * It reports to no callback and changes no state.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.ReqBody;
import com.evdedex.api.request.UnsubscribeExConversations;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class UnSubscribeExConversationsRequest extends BaseAMSSocketRequest<ReqBody.StringResp, UnSubscribeExConversationsRequest> {
    public String exConversationId;
    public static final String requestName = "UnSubscribeExConversationsRequest";

    public UnSubscribeExConversationsRequest(String connectionUrl, String exConversationId) {
        super(connectionUrl);
        this.exConversationId = exConversationId;
    }

    @Override
    public String getRequestName() {
        return requestName;
    }

    @Override
    public String getData() {
        // The request id is written into the JSON so the reply can be matched to this request.
        return new UnsubscribeExConversations(exConversationId).toJsonString(getRequestId());
    }

    @Override
    public BaseResponseHandler<ReqBody.StringResp, UnSubscribeExConversationsRequest> getResponseHandler() {
        return new BaseResponseHandler<ReqBody.StringResp, UnSubscribeExConversationsRequest>() {
            @Override
            public boolean handle(ReqBody.StringResp response) {

                // A null response is only logged. It does not count as a failure.
                if (null == response) {
                    LPLog.INSTANCE.w(requestName, "Received response null for UnSubscribe request");
                } else {
                    // Code 200 and code 400 are logged at debug level, and any other code at
                    // warning level. handle returns true in every case, so no code leads to a
                    // retry or an error path.
                    switch (response.code) {
                        case 200:
                            LPLog.INSTANCE.d(requestName, "Received response code 200");
                            break;

                        case 400:
                            LPLog.INSTANCE.d(requestName, "Can't un subscribe (response code 400)");
                            break;

                        default:
                            LPLog.INSTANCE.w(requestName, "Received response code other than 200"
                                    + " (" + response.code + ").");
                            break;
                    }
                }
                return true;
            }


            @Override
            public String getAPIResponseType() {
                // This type name is what routes string replies to this handler.
                return "StringResponse";
            }

            @Override
            public ReqBody.StringResp parse(JSONObject response) throws JSONException {
                return new ReqBody.StringResp(response);
            }
        };
    }


}
