/*
 * Sends the socket request that asks the server to open a new conversation for a brand, and reacts
 * to the outcome. getData builds the body from the app id, TTR type, brand and the campaign info
 * of the current conversation view, and keeps the body's transaction id so later event logging can
 * refer to it. The response handler logs success or failure for a typed conversation response. It
 * fails the conversation for string responses of 400 and above, and also when the request is given
 * up for the conversation already stored for the target. Failing means closing the stored
 * conversation and dialog and moving the dialog's messages to the error state.
 */
package com.evdedex.messaging.network.socket.requests;

import android.text.TextUtils;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.ConsumerRequestConversation;
import com.evdedex.api.request.ReqBody;
import com.evdedex.api.request.RequestConversation;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.CampaignInfo;
import com.evdedex.infra.Infra;
import com.evdedex.infra.analytics.LPAnalytics;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.eventmanager.Event;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.infra.utils.LocaleUtils;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.MessagingChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public class NewConversationRequest extends BaseAMSSocketRequest<RequestConversation.Response, NewConversationRequest> {

    private static final String TAG = "NewConversationRequest";

    public final String brandId;
    public final String targetId;
    public final Messaging messaging;
    /**
     * Sent in the body by getData, so it stays empty unless setAppId is called before the body is
     * built.
     */
    public String appId = "";
    /**
     * Defaults to NORMAL; getData reads it when the body is built, so setTtrType has to run before
     * that to take effect.
     */
    public TTRType ttrType = TTRType.NORMAL;
    public String conversationId, dialogId;
    /**
     * Stays null until getData runs, then holds the body's transaction id so the
     * request-conversation and start-conversation analytics and the event log share one value.
     */
    public String transactionId;

    public NewConversationRequest(Messaging messaging, String targetId, String brandId, String conversationId, String dialogId) {
        // The connection URL is looked up once, here, from the brand id, so the request keeps the
        // URL resolved at construction.
        super(messaging.mAccountsController.getConnectionUrl(brandId));
        this.messaging = messaging;
        this.brandId = brandId;
        this.targetId = targetId;
        this.conversationId = conversationId;
        this.dialogId = dialogId;
    }


    @Override
    public String getData() {
        // Campaign info is read when the body is built, not at construction, so it reflects the
        // conversation view parameters current at send time.
        CampaignInfo campaignInfo = messaging.getConversationViewParams().getCampaignInfo();
        LPLog.INSTANCE.d(TAG, "getData: campaignInfo = " + campaignInfo);
        ConsumerRequestConversation body = new ConsumerRequestConversation(appId,
                ttrType,
                brandId,
                "",
                campaignInfo);
        String json = body.toJsonString(getRequestId());
        // Copied right after serialization and reused by logNewConversationEvent when the response
        // or failure is logged.
        transactionId = body.transactionId;
        LPAuthenticationParams lpAuthenticationParams = messaging.mAccountsController.getLPAuthenticationParams(brandId);
        // Analytics needs the brand's auth type; without authentication params the tracking call
        // is skipped and only a debug line is written.
        if (lpAuthenticationParams != null) {
            LPAnalytics.ConsumerAction.INSTANCE.trackRequestConversation(lpAuthenticationParams.getAuthType(),
                    LocaleUtils.getInstance().getLocaleCode(),
                    body.isOutBoundCampaignConversation,
                    body.isProactiveRichContent,
                    transactionId);
        }else {
            LPLog.INSTANCE.d(TAG, "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + brandId);
        }
        return json;
    }

    @Override
    public BaseResponseHandler<RequestConversation.Response, NewConversationRequest> getResponseHandler() {
        return new BaseResponseHandler<RequestConversation.Response, NewConversationRequest>() {

            @Override
            public boolean handle(RequestConversation.Response conversationResponse) {

                // Read before the status check so both the success and the failure event carry the
                // conversation id from the response body.
                String conversationId = conversationResponse.getBody().conversationId;

                // a 2xx code means the conversation was created
                if ((conversationResponse.code >= HttpURLConnection.HTTP_OK) && (conversationResponse.code < HttpURLConnection.HTTP_MULT_CHOICE)) {
                    LPLog.INSTANCE.d(TAG, "Succeeded, create conversation response code: " + conversationResponse.code);
                    logNewConversationEvent(conversationId, true, null, null);
                } else {
                    LPLog.INSTANCE.e(TAG, ErrorCode.ERR_000000AB, "Error, create conversation response code: " + conversationResponse.code);
                    // On failure the numeric code and the body's text go into the event; for
                    // example a 403 is logged with error code "403" and the body as details.
                    logNewConversationEvent(conversationId, false, conversationResponse.code, conversationResponse.getBody().toString());
                }
                // Returns true in both branches, so every typed conversation response is reported
                // as handled.
                return true;
            }

            @Override
            public RequestConversation.Response parse(JSONObject object) throws JSONException {
                return new RequestConversation.Response(object);
            }

            @Override
            public String getAPIResponseType() {
                return "cm.RequestConversationResponse";
            }

            @Override
            public BaseResponseHandler getResponseByExpectedType(String s) {
                // A type name with its own handler gets that handler; any other name falls back to
                // this typed handler.
                BaseResponseHandler handler = getSupportedResponseHandler(s);
                if (handler != null) {
                    return handler;
                }
                return this;
            }

            @Override
            public BaseResponseHandler getSupportedResponseHandler(String s) {
                // Only the exact name StringResponse gets the special handler below; other names
                // go to the base class lookup.
                if (TextUtils.equals(s, "StringResponse")) {
                    return new BaseResponseHandler<ReqBody.StringResp, NewConversationRequest>() {
                        @Override
                        public boolean handle(ReqBody.StringResp stringResponse) {

                            LPLog.INSTANCE.i(TAG, "Received String response (" + stringResponse.code + ").");

                            // Codes of 400 and above are failures; for example 401 enters the
                            // branches below, while 200 goes straight to returning false.
                            if (stringResponse.code >= HttpURLConnection.HTTP_BAD_REQUEST) {

                                // With offline welcome messages enabled, even the
                                // open-conversation case is failed; messages can stay pending only
                                // when that feature is disabled.
                                if (!messaging.getOfflineManager().isOfflineWelcomeMessageEnabled()) {
                                    // The previous conversation of this user is still open -
                                    // leave all messages of this conversation in pending state
                                    if (stringResponse.getBody().contains("already has open conversation")) {
                                        LPLog.INSTANCE.e(TAG, ErrorCode.ERR_000000AD, "Bad response (" + stringResponse.code + ") for newConversationRequest. Offline messaging. Leaving all messages of this conversation with pending state\nString response: " + LPLog.INSTANCE.mask(stringResponse));
                                        // Returns before closeConversationAndFailMessages, so the
                                        // stored conversation, dialog and messages are left as
                                        // they are.
                                        return true;
                                    }

                                    // Any other bad response -
                                    // change all messages of this conversation to “error” state
                                    LPLog.INSTANCE.e(TAG, ErrorCode.ERR_000000AD, "Bad response (" + stringResponse.code + ") for newConversationRequest, Changing all messages of this conversation to error state\nString response: " + LPLog.INSTANCE.mask(stringResponse));

                                } else {
                                    LPLog.INSTANCE.e(TAG, ErrorCode.ERR_000000AD, "Bad response (" + stringResponse.code + ") for newConversationRequest, Changing all messages of this conversation to error state\nString response: " + LPLog.INSTANCE.mask(stringResponse));
                                }

                                // Reached for every code of 400 and above except the
                                // open-conversation case while offline welcome messages are
                                // disabled.
                                closeConversationAndFailMessages();
                                return true;
                            }
                            // Below 400 the string response takes none of the failure steps and
                            // the handler reports false.
                            return false;
                        }

                        @Override
                        public ReqBody.StringResp parse(JSONObject object) throws JSONException {
                            return new ReqBody.StringResp(object);
                        }

                        @Override
                        public String getAPIResponseType() {
                            return "StringResponse";
                        }
                    };
                }
                return super.getSupportedResponseHandler(s);
            }

            @Override
            public void giveUp() {
                // The base give-up runs first; the failure steps then apply only when this request
                // targets the conversation already stored for its target.
                super.giveUp();

                // If the request for an existing conversation is given up,
                // change all messages of this conversation to “error” state
                if (isExistingConversation()) {
                    LPLog.INSTANCE.e(TAG, ErrorCode.ERR_000000AC, NewConversationRequest.this.getRequestId() + ": Request lost (socket closed) for newConversationRequest, Changing all messages of this conversation to error state");
                    closeConversationAndFailMessages();
                }
            }
        };
    }

    /**
     * True only when a conversation is stored for targetId and its id equals this request's
     * conversationId; the null check short-circuits before the second lookup.
     */
    public final boolean isExistingConversation() {
        return (messaging.amsConversations.getConversation(targetId) != null) && messaging.amsConversations.getConversation(targetId).getConversationId().equals(conversationId);
    }

    /**
     * Builds a ConversationData carrying this request's id, conversation, brand and target, uses
     * it to close first the conversation record and then the dialog record, and finally sets every
     * message of dialogId to ERROR.
     */
    public final void closeConversationAndFailMessages() {
        final ConversationData conv = new ConversationData();
        conv.requestId = getRequestId();
        conv.conversationId = conversationId;
        conv.brandId = brandId;
        conv.targetId = targetId;
        messaging.amsConversations.updateClosedConversation(conv, false).execute();
        messaging.amsDialogs.updateClosedDialog(conv, false).execute();
        messaging.amsMessages.updateAllMessagesStateByDialogId(dialogId, MessagingChatMessage.MessageState.ERROR);
    }

    @Override
    public String getRequestName() {
        return TAG;
    }

    /**
     * Fluent setter; it must be called before getData builds the body for the value to be sent.
     */
    public NewConversationRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public NewConversationRequest setTtrType(TTRType ttrType) {
        this.ttrType = ttrType;
        return this;
    }

    /**
     * Records the outcome in the event manager and, when auth params exist, in analytics, both
     * tagged with the transactionId captured in getData. responseCode is null on success, so the
     * event's error code is null then; a failure code such as 500 becomes the string "500". Any
     * exception is caught and logged at info level, so a failure while logging does not propagate
     * into the response handler.
     */
    public final void logNewConversationEvent(String conversationId, boolean isSuccess, Integer responseCode, String errorDetails) {
        try {
            String errorCode = responseCode != null ? String.valueOf(responseCode) : null;
            Infra.instance.getEventManagerService()
                    .setConversationId(conversationId)
                    .logEvent(brandId, transactionId, isSuccess, Event.CONVERSATION, errorCode, errorDetails, messaging.getApplicationContext());

            LPAuthenticationParams lpAuthenticationParams = messaging.mAccountsController.getLPAuthenticationParams(brandId);
            if (lpAuthenticationParams != null) {
                LPAnalytics.ConsumerAction.INSTANCE.trackStartNewConversation(lpAuthenticationParams.getAuthType(),
                        LocaleUtils.getInstance().getLocaleCode(),
                        isSuccess,
                        conversationId,
                        transactionId,
                        errorDetails
                );
            }else {
                LPLog.INSTANCE.i(TAG, "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + brandId);
            }

        } catch (Exception e) {
            LPLog.INSTANCE.i(TAG, "Failed to log new conversation event: " + e);
        }
    }


}
