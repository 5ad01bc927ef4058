/*
 * Sends a push notification's status back to the server as a signed JSON POST. The constructor
 * injects the task, then takes the current configuration and a fresh AuthUtil. prepare sets the
 * method, builds the body from the stored fields and the store's transaction id, and adds auth
 * headers computed over that body; postStream writes the same body. prepare must run before
 * postStream, because postBody is only set there, and a URL exists only while the store holds a
 * DAT token.
 */
package com.valsaro.tmoid.sdk.impl.push;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PushMessageTask extends StringNetworkCallable {

    public final AuthUtil authUtil;
    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;
    public Configuration configuration;
    public String pushNotificationStatus;
    public String authCode;
    public String pushNotificationRequestId;
    public String postBody;


    public PushMessageTask(String status, String authCode, String requestId) {
        // Injection has to happen first: it fills iamAgentStateHolder, which the next line reads.
        Injection.instance().getComponent().inject(this);
        this.configuration = iamAgentStateHolder.getConfiguration();
        this.authUtil = new AuthUtil();

        pushNotificationStatus = status;
        this.authCode = authCode;
        this.pushNotificationRequestId = requestId; // save it just the way it came to us
    }

    private String buildPostBody() throws AgentException {
        JSONObject jsonPostBody = null;
        try {
            jsonPostBody = new JSONObject();
            jsonPostBody.put("requestId", this.pushNotificationRequestId);
            jsonPostBody.put("status", pushNotificationStatus);
            jsonPostBody.put("authcode", authCode);
            // The body is built at prepare time, so trans_id reflects the store at that moment; a
            // null value makes JSONObject drop that key rather than send it.
            jsonPostBody.put("trans_id", Store.getInstance().getState().userInfo().transId());

        } catch (JSONException e) {
            throw new AgentException("failed to build postBody", e);
        }
        return jsonPostBody.toString();
    }

    @Override
    public String getUrl() {
        // Only the DAT auth type has an endpoint; when the store holds no DAT token this throws
        // instead of returning a URL.
        switch (authUtil.decideAuthType()) {
            case DAT:
                return configuration.getBRAS() + "/push/v1/update";
            default:
                throw new IllegalStateException("case not handled: " + authUtil.decideAuthType());
        }
    }

    @Override
    public void postStream(OutputStream outputStream) throws AgentException {
        PrintWriter pw = new PrintWriter(outputStream);
        pw.print(postBody);
        // Closing flushes the writer and also closes the connection's output stream, so nothing
        // more can be written after this.
        pw.close();
        // The body carries the auth code, so it is not logged.
        Timber.d("POST BODY sent");
    }


    @Override
    public void prepare(HttpURLConnection request) throws AgentException {
        super.prepare(request);
        try {
            request.setRequestMethod("POST");
        } catch (ProtocolException pe) {
            throw new AgentException(pe);
        }
        request.setDoOutput(true);
        // The body must exist before the auth headers are added, because the proof header is
        // computed over it and postStream later sends this same string.
        postBody = buildPostBody();
        authUtil.addAuthHeaders(request, postBody, null);
    }


}
