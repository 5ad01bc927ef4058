/*
 * Builds and sends the request that asks BRAS to send a notification email about biometric
 * authentication. getUrl decides the auth type and must run before prepare, which reads that type
 * to add auth headers. prepare builds the JSON body from the user and the store's state and must
 * run before postStream, which writes that stored body. Only the DAT auth type has an endpoint.
 */
package com.valsaro.tmoid.sdk.impl.outbound.email;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SendEmailTask extends StringNetworkCallable {
    /**
     * Used when the stored user info reports not bio-registered; BIO_REG_ADD is used when it does.
     */
    public final String BIO_AUTH_UPDATE = "BIO_AUTH_CHANGE";
    public final String BIO_REG_ADD = "BIO_AUTH_CREATION";
    public final IAMUser user;
    /**
     * Null until prepare runs; postStream writes whatever is here at that time.
     */
    public String postBody;
    public Configuration configuration;
    public AuthUtil authUtil;
    /**
     * Written by getUrl and read by prepare when the auth headers are added.
     */
    public AuthUtil.Type type;

    public SendEmailTask(IAMUser user, Configuration configuration) {
        // Fills the injected fields of the network base class before the constructor sets its own
        // fields.
        Injection.instance().getComponent().inject(this);
        this.user = user;
        this.configuration = configuration;
        this.authUtil = new AuthUtil();
    }

    @Override
    public String getUrl() {
        type = authUtil.decideAuthType();
        // A stored DAT token overrides whatever decideAuthType chose.
        if (Store.getInstance().getState().datInfo().status() == DatInfo.Status.HasDatToken) {
            type = AuthUtil.Type.DAT;
        }

        switch (type) {
            case DAT:
                return configuration.getBRAS() + "/nse/v1/sendEmail";
            default:
                // Any type other than DAT fails here, so without a DAT token or a DAT decision no
                // request is built.
                throw new IllegalStateException("case not handled: " + type);
        }
    }

    @Override
    public void postStream(OutputStream outputStream) throws AgentException {
        PrintWriter out = new PrintWriter(outputStream);
        out.print(postBody);
        // Closing the writer flushes the body and also closes the underlying output stream.
        out.close();
        Timber.d("POST BODY=" + postBody);
    }

    @Override
    public void prepare(HttpURLConnection con) throws AgentException {
        // Base setup runs before the method and output flag are set here.
        super.prepare(con);
        try {
            con.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }

        // Required before HttpURLConnection lets a body be written to the connection.
        con.setDoOutput(true);

        // Prefer the access token's uuid, fall back to the auth code's, else empty
        String uuid = "";
        // A null token, a null uuid or an empty uuid each fall through to the next source.
        if (Store.getInstance().getState().accessToken() != null && Store.getInstance().getState().accessToken().uuid() != null && !Store.getInstance().getState().accessToken().uuid().isEmpty()) {
                uuid = Store.getInstance().getState().accessToken().uuid();
        }else if(Store.getInstance().getState().authCode() != null && Store.getInstance().getState().authCode().uuid() != null &&
                !Store.getInstance().getState().authCode().uuid().isEmpty()){
            uuid = Store.getInstance().getState().authCode().uuid();
        }

        JSONObject postDataObj = new JSONObject();
        try {
            // For example, a bio-registered user gives BIO_AUTH_CREATION and any other user gives
            // BIO_AUTH_CHANGE.
            postDataObj.put("notification_process", Store.getInstance().getState().userInfo().isBioRegistered()?BIO_REG_ADD:BIO_AUTH_UPDATE);
            postDataObj.put("client_id", user.getClientId());
            postDataObj.put("client", "SDK");
            postDataObj.put("platform", AndroidUtils.PLATFORM);
            postDataObj.put("trans_id", user.getTransId());
            postDataObj.put("uuid", uuid);
        } catch (JSONException e) {
            // JSON failures surface as AgentException so callers handle one exception type.
            throw new AgentException("Cannot build email body", e);
        }

        // Stored so that postStream sends exactly the string passed to addAuthHeaders.
        postBody = postDataObj.toString();
        authUtil.addAuthHeaders(con, postBody, null, type);
    }
}
