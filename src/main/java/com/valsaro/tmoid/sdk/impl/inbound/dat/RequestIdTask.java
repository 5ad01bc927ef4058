/*
 * Builds an authenticated GET request for one request ID under the push path, as a network
 * callable whose base class drives the connection. The constructor fills the injected fields
 * first, then reads configuration from the state holder. getUrl picks the endpoint by auth type,
 * and prepare sets the method and two authorization headers taken from the shared Store's token.
 * setRemTransaction separately opens a tracking transaction and records a PUSH_VALIDATE action
 * through ActionCreator.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class RequestIdTask extends StringNetworkCallable {

    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    public IAMHttpUtils iamHttpUtils;

    @Inject
    public Context context;

    @Inject
    public NetworkUtils networkUtils;

    @Inject
    public RemActionFactory remActionFactory;

    /**
     * Read once in the constructor, so configuration changes made after this task is built are not
     * seen by getUrl.
     */
    public Configuration configuration;
    /**
     * Final and created per task, so every call to getUrl asks the same AuthUtil for the auth
     * type.
     */
    public final AuthUtil authUtil;
    public String requestId;


    public RequestIdTask(String requestId) {

        // Injection must run before the next line reads iamAgentStateHolder; without it that field
        // is still null and the constructor throws.
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
        authUtil = new AuthUtil();
        this.requestId = requestId;
    }

    @Override
    public String getUrl() {

        // Only the DAT auth type has a URL; for example requestId "r1" gives the BRAS value
        // followed by "/push/v1/r1". Any other type falls through to the exception below, which
        // calls decideAuthType a second time for its message.
        switch (authUtil.decideAuthType()) {
            case DAT:
                return configuration.getBRAS() + "/push/v1/" + requestId;
        }

        throw new IllegalStateException("case not handled: " + authUtil.decideAuthType());
    }


    @Override
    public void prepare(HttpURLConnection connection) throws AgentException {

        // Base setup runs first, and the method and headers below are layered on top of it.
        super.prepare(connection);

        try {
            connection.setRequestMethod("GET");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }

        // A GET sends no body, so output stays off.
        connection.setDoOutput(false);

        Map<String, String> headerList = new HashMap<>();

        // The map holds only the authorization header and is passed with the full URL to
        // buildPopForGet, whose result becomes x-authorization. The token is read from the Store
        // twice, once for the map and once for the connection.
        headerList.put("authorization", Store.getInstance().getState().datInfo().datToken());

        connection.setRequestProperty("authorization", Store.getInstance().getState().datInfo().datToken());

        // The connection's URL must already be final here, because the pop value is built from its
        // string form.
        String popToken = iamHttpUtils.buildPopForGet(connection.getURL().toString(), headerList);

        connection.setRequestProperty("x-authorization",
                popToken);
    }


    public void setRemTransaction() {

        // sdkId is a fresh random UUID on each call. User, client and transaction IDs come from
        // the Store's current userInfo. endTime is 0 and the text fields are empty. networkType is
        // "WiFi" only when isWifi is true, else "Mobile".
        ImmutableRemTransaction remTransaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(Store.getInstance().getState().userInfo().userId())
                .clientId(Store.getInstance().getState().userInfo().clientId())
                .transactionId(Store.getInstance().getState().userInfo().transId())
                .initiatingAction("PUSH")
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0L)
                .ssoTtlRemaining("")
                .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();
        // remTransStart is dispatched before the PUSH_VALIDATE action, and getRemAction receives
        // null as its second argument.
        ActionCreator.getInstance().remTransStart(remTransaction);
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PUSH_VALIDATE", null));

    }

}
