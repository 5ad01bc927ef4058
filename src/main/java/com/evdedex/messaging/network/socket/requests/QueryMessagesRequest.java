/*
 * Builds a socket request that fetches a dialog's messages starting after a known sequence number,
 * then applies the reply to the stored dialog record. Callers may set maxSize,
 * olderThanSequenceId, shouldUpdateUI and a response callback before sending. getData marks the
 * dialog as having an update in progress, and giveUp, notifySuccess and notifyError each clear
 * that mark. An empty reply or a refused database update ends in notifySuccess or notifyError. A
 * non-empty reply that the database accepts is passed on to an OriginatorQueryCallback, which runs
 * after the database command.
 */
package com.evdedex.messaging.network.socket.requests;

import android.text.TextUtils;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.QueryMessages;
import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.commands.tasks.BaseAmsSocketConnectionCallback;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OriginatorQueryCallback;
import unnamed.StringResponseHandler;

public class QueryMessagesRequest extends BaseAMSSocketRequest<QueryMessages.Response, QueryMessagesRequest> {
    public final String accountId;
    public static final String requestName = "QueryMessagesRequest";
    public String originatorId;
    public String dialogId;
    public final Messaging messaging;

    /**
     * -1 is the "not set" default for both values. The handler checks olderThanSequenceId against
     * -1 to tell an open-ended query from a paged one.
     */
    public int maxSize = -1;
    public int olderThanSequenceId = -1;

    public int startSequenceId;
    public boolean shouldUpdateUI = true;

    public BaseAmsSocketConnectionCallback responseCallBack;

    public QueryMessagesRequest(Messaging messaging, String accountId, String originatorId, String dialogId, int startSequenceId) {
        super(messaging.mAccountsController.getConnectionUrl(accountId));
        this.messaging = messaging;
        this.accountId = accountId;
        this.originatorId = originatorId;
        this.dialogId = dialogId;
        this.startSequenceId = startSequenceId;
    }

    @Override
    public String getRequestName() {
        return requestName;
    }

    @Override
    public String getData() {
        addUpdateRequestInProgress();

        // Each call to getData marks the dialog busy again before it serializes. The start is sent
        // as startSequenceId + 1, so a request built with 10 sends 11.
        return new QueryMessages(dialogId, maxSize, olderThanSequenceId, startSequenceId + 1).toJsonString(getRequestId());
    }

    @Override
    public BaseResponseHandler<QueryMessages.Response, QueryMessagesRequest> getResponseHandler() {
        return new BaseResponseHandler<QueryMessages.Response, QueryMessagesRequest>() {
            @Override
            public boolean handle(QueryMessages.Response queryMessagesResponse) {
                LPLog.INSTANCE.d(requestName, "Received query messages response");
                // This local value, resolved through messaging.getOriginatorId, shadows the
                // originatorId field. Only the resolved value goes to the post-query callback.
                String originatorId = messaging.getOriginatorId(QueryMessagesRequest.this.originatorId);

                messaging.mConnectionController.getClockDiff(accountId);

                if (queryMessagesResponse.getBody().size() == 0) {
                    LPLog.INSTANCE.d(requestName, "No messages in query response.");
                    // Only an open-ended query (olderThanSequenceId still -1) records an empty
                    // result in the dialog. A paged query for older messages that comes back empty
                    // leaves the dialog untouched.
                    if (olderThanSequenceId == -1) {
                        DataBaseCommand<Boolean> command = messaging.amsDialogs.updateLastServerSequenceByDialogId(dialogId, 0, 1, shouldUpdateUI);
                        // A null command means there is nothing to write. The request still counts
                        // as a success.
                        if (command != null) {
                            command.execute();
                        }
                    }

                    notifySuccess();
                } else {
                    // The sequence of the last event in the body overwrites olderThanSequenceId.
                    // From here on the field holds the last received sequence rather than the
                    // requested bound. A null last element leaves the field unchanged.
                    ContentEventNotification lastContentEvent = queryMessagesResponse.getBody().get(queryMessagesResponse.getBody().size() - 1);
                    if (null != lastContentEvent) {
                        olderThanSequenceId = lastContentEvent.sequence;
                    }
                    LPLog.INSTANCE.d(requestName, QueryMessagesRequest.this.getRequestId() + " Last sequence event received in query messages response - " + olderThanSequenceId);

                    // The third argument is the span received. For example, start 10 and last
                    // sequence 25 give 15. A null command means the dialog update was refused, and
                    // the request fails through notifyError.
                    DataBaseCommand<Boolean> command = messaging.amsDialogs.updateLastServerSequenceByDialogId(dialogId, olderThanSequenceId, olderThanSequenceId - startSequenceId, shouldUpdateUI);
                    if (command == null) {
                        LPLog.INSTANCE.d(requestName, "Got unexpected QueryMessages!! query results last sequence = " + olderThanSequenceId + ". ignoring query results!");
                        notifyError();
                    } else {
                        command.setPostQueryOnBackground(new OriginatorQueryCallback(this, originatorId));
                        command.execute();
                    }
                }

                // The handler returns true on every branch, including the error branch.
                return true;
            }

            @Override
            public BaseResponseHandler getResponseByExpectedType(String expectedResponseType) {
                // If no handler fits the expected type, the response falls back to this handler.
                BaseResponseHandler responseHandler = getSupportedResponseHandler(expectedResponseType);
                return responseHandler != null ? responseHandler : this;
            }

            @Override
            public BaseResponseHandler getSupportedResponseHandler(String expectedResponseType) {
                // An expected type of "StringResponse" is handled by a StringResponseHandler
                // wrapped around this handler.
                if (TextUtils.equals(expectedResponseType, "StringResponse"))
                    return new StringResponseHandler(this);
                return super.getSupportedResponseHandler(expectedResponseType);
            }

            @Override
            public void giveUp() {
                // This runs when the socket closes before a reply arrives. It clears the
                // in-progress mark and reports a "CloseSocket" error to the callback, if one is
                // set.
                super.giveUp();
                QueryMessagesRequest.this.removeUpdateRequestInProgress();
                LPLog.INSTANCE.i(requestName, QueryMessagesRequest.this.getRequestId() + ": Request lost (socket closed) for query request.");
                if (responseCallBack != null) {
                    responseCallBack.onTaskError(SocketTaskType.QUERY_MESSAGES, new Exception("CloseSocket"));
                }
            }

            @Override
            public String getAPIResponseType() {
                return ".ams.ms.QueryMessages$Response";
            }

            @Override
            public QueryMessages.Response parse(JSONObject response) throws JSONException {
                return new QueryMessages.Response(response);
            }
        };
    }

    /**
     * Both setters return this so they can be chained before sending.
     */
    public QueryMessagesRequest setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public QueryMessagesRequest setOlderThanSequenceId(int olderThanSequenceId) {
        this.olderThanSequenceId = olderThanSequenceId;
        return this;
    }

    /**
     * The in-progress mark is cleared before the callback runs, whether or not a callback is set.
     */
    public final void notifyError() {
        removeUpdateRequestInProgress();

        if (null != responseCallBack) {
            responseCallBack.onTaskError(SocketTaskType.QUERY_MESSAGES, new Exception("unexpected QueryMessages"));
        }
    }

    public final void notifySuccess() {
        removeUpdateRequestInProgress();

        if (null != responseCallBack) {
            responseCallBack.onTaskSuccess();
        }
    }

    public void setResponseCallBack(BaseAmsSocketConnectionCallback responseCallBack) {
        this.responseCallBack = responseCallBack;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setShouldUpdateUI(boolean shouldUpdateUI) {
        this.shouldUpdateUI = shouldUpdateUI;
    }

    /**
     * The add and remove calls are keyed by the public, mutable dialogId. If dialogId changes
     * between getData and the reply, a different dialog gets cleared.
     */
    public final void removeUpdateRequestInProgress() {
        messaging.amsDialogs.removeUpdateRequestInProgress(dialogId);
    }

    public final void addUpdateRequestInProgress() {
        messaging.amsDialogs.addUpdateRequestInProgress(dialogId);
    }
}
