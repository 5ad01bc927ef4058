/*
 * Describes the logout HTTP request that LogoutCall runs: a POST to the configured base URL plus
 * "/ras/v3/logout". The JSON body holds trans_id, client_id and sso_session_id. prepare sets the
 * method and output mode, builds the body into postBody and passes it to addAuthHeaders.
 * postStream then writes that same string, so prepare must run first, because postBody is null
 * until prepare sets it.
 */
package com.valsaro.tmoid.sdk.impl.inbound.logout;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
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
 * Executes logout service call
 */
public class LogoutTask extends StringNetworkCallable {

    public final IAMUser iamUser;
    public final AuthUtil authUtil;
    public String postBody;
    public Configuration configuration;

    /**
     * Constructor for logout task
     * @param configuration configuration of sdk
     * @param iamUser user information
     */
    public LogoutTask(Configuration configuration, IAMUser iamUser) {
        // Injection fills the network dependencies that LogoutTask inherits (see
        // LogoutTask_MembersInjector).
        Injection.instance().getComponent().inject(this);
        this.configuration = configuration;
        this.iamUser = iamUser;
        this.authUtil = new AuthUtil();
    }

    /**
     * A JSONException is rethrown as an AgentException, so prepare fails with the SDK's own
     * exception type. Under org.json, a null value passed to put removes the key, so a null
     * session id leaves sso_session_id out of the body.
     */
    private String buildPostBody() throws AgentException {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("trans_id", iamUser.getTransId());
            object.put("client_id", iamUser.getClientId());
            object.put("sso_session_id", iamUser.getSsoSessionId());
        } catch (JSONException e) {
            throw new AgentException("failed to build postBody", e);
        }

        return object.toString();
    }

    @Override
    public String getUrl() {
        return configuration.getBRAS() + "/ras/v3/logout";
    }

    @Override
    public void postStream(OutputStream outputStream) throws AgentException {
        PrintWriter printWriter = new PrintWriter(outputStream);

        printWriter.print(postBody);
        // Closing the writer flushes the body and closes the connection's output stream.
        printWriter.close();

        Timber.d("POST BODY sent");
    }

    @Override
    public void prepare(HttpURLConnection connection) throws AgentException {
        super.prepare(connection);

        try {
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }

        connection.setDoOutput(true);

        // The body is built before the auth headers because addAuthHeaders receives it. postStream
        // then sends this exact string.
        postBody = buildPostBody();
        authUtil.addAuthHeaders(connection, postBody, null, false);
    }
}
