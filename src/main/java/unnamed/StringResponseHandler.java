package unnamed;

import com.evdedex.api.request.QueryMessages;
import com.evdedex.api.request.ReqBody;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.network.socket.requests.QueryMessagesRequest;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a plain "StringResponse" reply to a messages query. The server answers this way only
 * to refuse the query (4xx, 5xx); the query then ends like a lost request, through the query
 * handler's giveUp, which reports the error to the caller.
 */
public final class StringResponseHandler extends BaseResponseHandler<ReqBody.StringResp, QueryMessagesRequest> {

    public final BaseResponseHandler<QueryMessages.Response, QueryMessagesRequest> queryHandler;

    public StringResponseHandler(BaseResponseHandler<QueryMessages.Response, QueryMessagesRequest> queryHandler) {
        this.queryHandler = queryHandler;
    }

    @Override
    public boolean handle(ReqBody.StringResp stringResponse) {
        LPLog.INSTANCE.d(QueryMessagesRequest.requestName, "Received String response (" + stringResponse.code + ").");
        if (stringResponse.code >= HttpURLConnection.HTTP_BAD_REQUEST) {
            queryHandler.giveUp();
            return true;
        }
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
}
