/*
 * Builds and sends the POST request that exchanges a login user's credentials for an auth code.
 * The framework calls prepare first, which sets the method, builds the JSON body and signs it
 * through AuthUtil; postStream then writes that body. postBody is therefore shared state that
 * stays null until prepare has run. The endpoint comes from the configured base address and
 * depends on the auth type AuthUtil picks.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.authCode;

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

public class LoginAuthCodeTask extends StringNetworkCallable {

    public final IAMUser user;
    public String postBody;
    public Configuration configuration;
    public AuthUtil authUtil;

    public LoginAuthCodeTask(IAMUser user, Configuration configuration) {
        // Injection runs before the fields are assigned, so any injected superclass members exist
        // before this constructor's own setup.
        Injection.instance().getComponent().inject(this);
        this.user = user;
        this.configuration = configuration;
        this.authUtil = new AuthUtil();
    }

    /**
     * Round-trips the user's JSON string through JSONObject; malformed JSON becomes an
     * AgentException instead of a raw JSONException.
     */
    private String buildPostBody() throws AgentException {
        JSONObject postBody;
        try {
            postBody = new JSONObject(user.toJsonString());
        } catch (JSONException e) {
            throw new AgentException("failed to build postBody", e);
        }
        return postBody.toString();
    }

    @Override
    public String getUrl() {
        String url = null;
        // Only the DAT auth type has an endpoint; any other type throws IllegalStateException.
        switch (authUtil.decideAuthType()) {
            case DAT:
                url = configuration.getBRAS() + "/ras/v3/code";
                break;
            default:
                throw new IllegalStateException("case not handled: " + authUtil.decideAuthType());
        }
        return url ;
    }

    @Override
    public void postStream(OutputStream out) throws AgentException {

        // Closing the writer also closes the underlying stream, so nothing more can be written
        // after this.
        PrintWriter printWriter = new PrintWriter(out);
        printWriter.print(postBody);
        printWriter.close();
        Timber.d("POST BODY=" + postBody);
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
        // The body must exist before the auth headers are added, because addAuthHeaders receives
        // it as input.
        postBody = buildPostBody();
        authUtil.addAuthHeaders(connection, postBody, null);
    }
}
