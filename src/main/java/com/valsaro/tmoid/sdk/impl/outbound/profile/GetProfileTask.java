/*
 * Builds and sends a POST request for the user's profile. The constructor captures the transaction
 * id, access token and user id, prepare sets the method, enables output, turns those values into
 * the postBody string and adds auth headers computed with that body, and postStream writes the
 * same string. prepare must run before postStream, because postBody is null until prepare assigns
 * it. The URL is built on the configuration's BRAS base.
 */
package com.valsaro.tmoid.sdk.impl.outbound.profile;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Network call to get the user's profile
 */
public class GetProfileTask extends StringNetworkCallable {


    public final AccessToken accessToken;
    public final String transactionId;
    public final String userId;
    public final AuthUtil authUtil;
    public String postBody;

    public Configuration configuration;

    public GetProfileTask(Configuration configuration,
                          String transId,
                          AccessToken accessToken,
                          String userId) {
        super();
        // Injection fills the fields declared in the network callable base before this class's own
        // fields are set.
        Injection.instance().getComponent().inject(this);
        this.configuration = configuration;
        this.transactionId = transId;
        this.accessToken = accessToken;
        this.userId = userId;
        this.authUtil = new AuthUtil();
    }

    @Override
    public void prepare(HttpURLConnection conn) throws AgentException {
        super.prepare(conn);

        try {
            // ProtocolException is wrapped in AgentException, so callers handle a single exception
            // type from prepare.
            conn.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }

        conn.setDoOutput(true);

        // The body is kept in a field so that the auth headers and the bytes written in postStream
        // come from one identical string.
        postBody = toJson().toString();

        authUtil.addAuthHeaders(conn, this.postBody, null);

    }

    @Override
    public void postStream(OutputStream connectionOutputStream) throws AgentException {
        // Closing the writer flushes the body and also closes the connection's output stream.
        PrintWriter writer = new PrintWriter(connectionOutputStream);
        writer.print(postBody);
        writer.close();
        // The body carries the access token, so it is not logged
        Timber.d("POST BODY sent");
    }

    @Override
    public String getUrl() {
        String url;

        // Every auth type posts to the getProfile path on the BRAS base URL.
        switch (authUtil.decideAuthType()) {
            case DAT:
                url = configuration.getBRAS() + "/ras/v3/getProfile";
                break;
            default:
                url = configuration.getBRAS() + "/ras/v3/getProfile";
                break;
        }

        return url;
    }
    /**
     * Builds an object with the keys trans_id, access_token and user_id; for example, transId
     * "t1", token "abc" and userId "u1" give
     * {"trans_id":"t1","access_token":"abc","user_id":"u1"}. Any JSONException is rethrown as
     * AgentException.
     */
    private JSONObject toJson() throws AgentException {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("trans_id", transactionId);
            jsonObject.put("access_token", accessToken.token());
            jsonObject.put("user_id", userId);
            return jsonObject;

        } catch (JSONException e) {
            throw new AgentException(e);
        }
    }
}
