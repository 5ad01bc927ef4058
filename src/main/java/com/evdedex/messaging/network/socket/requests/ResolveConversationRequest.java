/*
 * Sends a socket request that sets a conversation's state field to CLOSE and reports the server's
 * string response to an optional callback. The callback has to be set with setResponseCallBack
 * before the response arrives; without it the outcome is only logged.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.ReqBody;
import com.evdedex.api.request.UpdateConversationField;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ResolveConversationRequest extends BaseAMSSocketRequest<ReqBody.StringResp, ResolveConversationRequest> {

    public String conversationId;

    /**
     * Optional; when null, success and failure are only written to the log.
     */
    public ICallback<String, Throwable> callback;

    public void setResponseCallBack(ICallback<String,Throwable> callback){
        this.callback = callback;
    }

    public ResolveConversationRequest(String connectionUrl, String conversationId) {
        super(connectionUrl);
        this.conversationId = conversationId;
    }


    @Override
    public String getData() {
        // The body changes only the conversation state field, to the CLOSE value, for the
        // conversation id given at construction.
        UpdateConversationField body = new UpdateConversationField(conversationId,
                UpdateConversationField.CONVERSATION_STATE_FIELD(),
                ConversationState.CLOSE);

        return body.toJsonString(getRequestId());
    }

    @Override
    public BaseResponseHandler<ReqBody.StringResp, ResolveConversationRequest> getResponseHandler() {
        return new BaseResponseHandler<ReqBody.StringResp, ResolveConversationRequest>() {

            @Override
            public boolean handle(ReqBody.StringResp stringResp) {
                // Codes up to 201 count as success, so 200 and 201 call onSuccess with the body
                // text, while 202 or 400 call onError with an exception that includes the
                // response.
                if(stringResp.code > 201){
                    LPLog.INSTANCE.w("ResolveConversationRequest", "Received bad response ("+stringResp.code+").");
                    if(callback != null)callback.onError(new Exception("Failed to resolve conversation, response: "+stringResp));
                }else{
                    if(callback != null)callback.onSuccess(stringResp.getBody());
                }
                LPLog.INSTANCE.d("ResolveConversationRequest", "Got resolve conversation response: "+stringResp);

                // Returns true whether or not the resolve succeeded.
                return true;
            }

            @Override
            public ReqBody.StringResp parse(JSONObject object) throws JSONException {
                return new ReqBody.StringResp(object);
            }

            @Override
            public String getAPIResponseType() {
                return null;
            }
        };
    }

    @Override
    public String getRequestName() {
        return "ResolveConversationRequest";
    }
}
