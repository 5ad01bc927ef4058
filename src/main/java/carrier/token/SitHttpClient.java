package carrier.token;

import com.valsaro.datsdk.helperlib.sit.http.AkaTokenResponseWith3GppAuth;
import com.valsaro.datsdk.helperlib.sit.http.BaseRequest;
import com.valsaro.networkhandler.operations.NetworkCallable;

import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;

/**
 * Posts SIT requests (their JSON) to the SIT endpoint through the SDK's network layer and reads
 * the server's JSON array of responses. The first call of an exchange keeps the connection alive
 * for the challenge answer that follows.
 */
public final class SitHttpClient {
    private final String url;
    private boolean firstCall = true;
    private int statusCode = 0;

    public SitHttpClient(String url) {
        this.url = url;
    }

    public void setFirstCall(boolean firstCall) {
        this.firstCall = firstCall;
    }

    /** The HTTP status of the last call, 0 when it got no response. */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * With no response or no body the answer holds no responses, so none of its checks pass.
     */
    public AkaTokenResponseWith3GppAuth execute(BaseRequest request) throws Exception {
        Response response = (Response) new NetworkCallable<Response>()
                .applyHeaders("content-type", "application/json; charset=utf-8")
                .applyKeepAlive(firstCall)
                .applyUrl(url)
                .applyRequestMethod("POST")
                .applyPayload(request.toJson())
                .call();
        statusCode = response != null ? response.code() : 0;
        ArrayList<String> responses = new ArrayList<>();
        ResponseBody body = response != null ? response.body() : null;
        if (body != null) {
            JSONArray array = new JSONArray(body.string());
            for (int i = 0; i < array.length(); i++) {
                responses.add(array.getJSONObject(i).toString());
            }
        }
        AkaTokenResponseWith3GppAuth result = new AkaTokenResponseWith3GppAuth();
        result.setResponses(responses);
        return result;
    }
}
