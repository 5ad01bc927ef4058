package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Class which makes api call to fetch access_token.
 * POST {BRAS}/ras/v3/token
 * <p>
 * Request body: the user's JSON (trans_id, user_id, password, sso_session_id,
 * keep_me_logged_in, platform, client_id and the oauth parameters)
 * together with a "device" object describing the device.
 */
public class LoginTask extends StringNetworkCallable {
    /**
     * The body is built in prepare() and written in postStream(), so prepare must run first or a
     * null body is sent.
     */
    public final IAMUser user;
    public Configuration configuration;
    public AuthUtil authUtil;
    public String postBody;

    public LoginTask(IAMUser user, Configuration configuration) {
        // Fills the inherited fields such as context, which prepare() uses to build the device
        // JSON.
        Injection.instance().getComponent().inject(this);

        this.user = user;
        this.configuration = configuration;
        authUtil = new AuthUtil();
    }

    @Override
    public String getUrl() {
        final String url;
        // Only DAT has a URL; any other auth type throws.
        switch (authUtil.decideAuthType()) {
            case DAT:
                url = configuration.getBRAS() + "/ras/v3/token";
                break;
            default:
                throw new IllegalStateException("case not handled: " + authUtil.decideAuthType());
        }

        return url;
    }

    @Override
    public void postStream(OutputStream body) throws AgentException {
        // Closing the writer also closes the stream it was given.
        PrintWriter out = new PrintWriter(body);
        out.print(postBody);
        out.close();
        // the body holds the password, so it is not logged
        Timber.d("POST BODY written");
    }

    @Override
    public void prepare(HttpURLConnection urlConnection) throws AgentException {
        // The parent setup runs before the method and output flag are set here.
        super.prepare(urlConnection);

        try {
            urlConnection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }
        urlConnection.setDoOutput(true);

        // try-catch for JSONexception is only here
        // to catch ridiculous error that should never happen
        // It should not be possible to generate JSONException here.
        try {
            // Rebuilds the user's JSON so the device object can be added without changing IAMUser.
            JSONObject jsonObject = new JSONObject(user.toJsonString());
            IAMHttpUtils iamHttpUtils = new IAMHttpUtils(context);
            jsonObject.put("device", iamHttpUtils.buildDeviceJson());
            postBody = jsonObject.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }

        // The headers are built from the finished body, so the body must not change after this
        // call.
        authUtil.addAuthHeaders(urlConnection, postBody, null);
    }
}
