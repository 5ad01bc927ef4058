/*
 * Sends a POST to the auth-code endpoint, with the user's OAuth data as a JSON body. The
 * constructor lets injection fill the inherited network fields. prepare then sets the method and
 * output mode, builds postBody and adds auth headers from that body. postStream later writes the
 * same postBody, so prepare must run before it.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.net.Uri;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Perform {@link AuthCode} fetch with the help of {@link IAMUser}
 */
public class GetAuthCodeTask extends StringNetworkCallable {

    public Configuration configuration;
    public final IAMUser iamUser;
    public final AuthUtil authUtil;
    @SuppressWarnings("FieldCanBeLocal")

    public String postBody;


    public GetAuthCodeTask(Configuration configuration, IAMUser iamUser) {
        // Fills the inherited context, network, HTTP and shape helpers through the members
        // injector. The three fields below are set by hand, after injection.
        Injection.instance().getComponent().inject(this);
        this.configuration = configuration;
        this.iamUser = iamUser;
        this.authUtil = new AuthUtil();
    }

    /**
     * builds post body
     *
     * @return post body
     */
    @SuppressWarnings("WeakerAccess")
    private String buildPostBody() throws AgentException {
        JSONObject jsonObject;
        try {
            if (Store.getInstance().getState().appToWeb().isAppToWeb()) {
                iamUser.getOauthParameters().put("redirect_uri",
                        Uri.parse(Store.getInstance().getState().appToWeb().redirectUri())
                                .getQueryParameter("redirect_uri"));
            }

            // Parsing and re-serializing turns malformed user JSON into an AgentException instead
            // of sending it.
            jsonObject = new JSONObject(iamUser.toJsonString());
        } catch (JSONException e) {
            throw new AgentException("failed to build postBody", e);

        }
        return jsonObject.toString();
    }

    /**
     * Select the right endpoint for the call.
     *
     * @return endpoint
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public String getUrl() {
        String url;
        switch (authUtil.decideAuthType()) {
            case DAT:
                url = configuration.getBRAS() + "/ras/v3/code";
                break;
            default:
                throw new IllegalStateException("case not handled: " + authUtil.decideAuthType());
        }
        return url;
    }


    /**
     * Post Body to output stream
     */
    @Override
    public void postStream(OutputStream os) throws AgentException {
        PrintWriter writer = new PrintWriter(os);
        writer.print(postBody);
        // Closing the writer flushes the body and also closes the connection's output stream.
        writer.close();
        // the body carries user credentials, so only the fact that it was sent is logged
        Timber.d("POST BODY sent");

    }

    /**
     * Add HTTP POST Headers to connection
     */
    @Override
    public void prepare(HttpURLConnection connection) throws AgentException {
        super.prepare(connection);
        try {
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }
        connection.setDoOutput(true);
        // build post body
        postBody = buildPostBody();
        authUtil.addAuthHeaders(connection, postBody, null);

    }
}
