package unnamed;

import com.evdedex.api.request.QueryMessages;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.network.socket.requests.QueryMessagesRequest;

/**
 * Runs on the background thread once a messages query has stored the dialog's last server
 * sequence. A sequence the dialog did not take fails the query through the query handler's
 * giveUp, which reports the error to the caller.
 */
public final class OriginatorQueryCallback implements DataBaseCommand.QueryCallback<Boolean> {

    public final BaseResponseHandler<QueryMessages.Response, QueryMessagesRequest> queryHandler;
    /**
     * The originator the queried messages were resolved for.
     */
    public final String originatorId;

    public OriginatorQueryCallback(BaseResponseHandler<QueryMessages.Response, QueryMessagesRequest> queryHandler, String originatorId) {
        this.queryHandler = queryHandler;
        this.originatorId = originatorId;
    }

    @Override
    public void onResult(Boolean updated) {
        if (Boolean.TRUE.equals(updated)) {
            LPLog.INSTANCE.d(QueryMessagesRequest.requestName, "Stored query results for originator " + originatorId);
        } else {
            LPLog.INSTANCE.d(QueryMessagesRequest.requestName, "Query results not stored for originator " + originatorId);
            queryHandler.giveUp();
        }
    }
}
