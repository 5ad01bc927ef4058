package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKFactory;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.DorroTroException;

import java.util.HashMap;

import timber.log.Timber;

/**
 * The SDK's wrapper around the UAF client: it hands the server's UAF messages to the client and
 * returns the client's answers. initClient must succeed before processCommand or initOperation.
 */
public class DorroTro {
    public Context context;
    public IAppSDK client;
    public AppSDK2 sdk;
    public Activity callerActivity;

    public DorroTro(Activity activity) {
        Injection.instance().getComponent().inject(this);
        callerActivity = activity;
        if (context == null && activity != null) {
            context = activity.getApplicationContext();
        }
        client = AppSDKFactory.createInstance(ProtocolType.UAF);
        if (client == null) {
            Timber.e("Client not available");
        }
    }

    /**
     * Initialises the client once; later calls do nothing while sdk exists.
     */
    public final void initClient() throws DorroTroException {
        if (sdk != null) {
            return;
        }
        if (client == null) {
            throw new DorroTroException("Client not available");
        }
        ResultType initResult = client.init(context);
        if (initResult == ResultType.SUCCESS || initResult == ResultType.ALREADY_INITIALIZED) {
            sdk = new AppSDK2(context).addAppSDK(client);
        } else {
            client = null;
            throw new DorroTroException("Could not initialize client: " + initResult);
        }
    }

    /**
     * Runs one UAF message from the server through the client and returns the client's message.
     * With checkPolicy the client only checks that a matching authenticator exists.
     */
    public String processCommand(String message, boolean checkPolicy) throws DorroTroException {
        initClient();
        AppSDK2.RPData data = new AppSDK2.RPData();
        data.callerActivity = callerActivity;
        data.checkPolicy = checkPolicy;
        HashMap<String, String> channelBindings = new HashMap<String, String>();
        channelBindings.put("serverEndPoint", null);
        channelBindings.put("tlsServerCertificate", null);
        channelBindings.put("cid_pubkey", null);
        channelBindings.put("tlsUnique", null);
        data.channelBindings = channelBindings;
        AppSDK2.ResponseData responseData;
        try {
            responseData = sdk.process(data, message);
        } catch (Exception e) {
            throw new DorroTroException(e);
        }
        if (responseData == null) {
            throw new DorroTroException("No response from client");
        }
        if (responseData.status != ResultType.SUCCESS) {
            throw new DorroTroException(String.format("Process failed with status: %s, %s",
                    responseData.status, responseData.message));
        }
        return responseData.message;
    }

    /**
     * Starts a client operation (registration, authentication) and returns the message the server
     * expects to start it.
     */
    public String initOperation(AppSDK2.Operation operation) throws DorroTroException {
        initClient();
        AppSDK2.RPData data = new AppSDK2.RPData();
        data.callerActivity = callerActivity;
        AppSDK2.ResponseData responseData;
        try {
            responseData = sdk.initOperation(operation, data);
        } catch (Exception e) {
            throw new DorroTroException(e);
        }
        if (responseData == null || responseData.status != ResultType.SUCCESS) {
            throw new DorroTroException("initOperation failed with result status "
                    + (responseData == null ? null : responseData.status));
        }
        return responseData.message;
    }

    public String getDeviceId() throws DorroTroException {
        initClient();
        return sdk.getDeviceId();
    }
}
