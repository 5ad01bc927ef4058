/*
 * ICommunicationClient that passes UAF request intents to UafAppSdkAidl and lists the packages
 * that offer the UAF client service. sendRequest does not wait: the reply, or a NOT_INSTALLED
 * failure, goes to the response callback. Every request id is 0, and waitForResponse,
 * removeRequest and postRequest do nothing.
 */
package com.dorrotro.android.client.appsdk.commlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.client.commlib.ICommunicationClientResponse;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.AppFinder;
import com.dorrotro.android.uaf.framework.agent.UafAppSdkAidl;

import java.util.ArrayList;
import java.util.List;

/**
 * Android communication using AIDL calls.
 */
public class UafAidlCommClient implements ICommunicationClient {
    private static final String logTag = UafAidlCommClient.class.getSimpleName();
    private final Context context;

    public UafAidlCommClient(final Context context) {
        this.context = context;
    }

    @Override
    public long sendRequest(String authenticatorId, String url, Object request, ICommunicationClientResponse response) {

        // The request must be an Intent; any other type throws ClassCastException.
        Intent intent = (Intent) request;
        try {
            UafAppSdkAidl.Instance().process(intent, response);
        } catch (UafAppSdkAidl.ServiceException e) {
            Logger.e(logTag, "Failed process AIDL request", e);
            FidoOut fidoOut = new FidoOut();
            fidoOut.fidoStatus = ResultType.NOT_INSTALLED;
            response.onResponse(null, fidoOut);
        }

        // Every request returns 0, so ids cannot tell requests apart, which fits the empty
        // waitForResponse and removeRequest.
        return 0;
    }

    @Override
    public void waitForResponse(long reqId) {

    }

    @Override
    public void removeRequest(long reqId) {

    }

    @Override
    public String[] getServiceModuleList(String filter) {

        Logger.i(logTag, "getServiceModuleList() called.");

        // Services are matched by this UAF client MIME type.
        AppFinder appFinder = new AppFinder(context, "application/fido.uaf_client+json");
        List<ResolveInfo> appsList = appFinder.getServiceApps();

        AppSDKConfig config = AppSDKConfig.getInstance(context);
        // When usePreloadedOnly is set, user-installed apps are removed from appsList, which is
        // the list read below.
        if (config.get(AppSDKConfig.Key.usePreloadedOnly).getAsBoolean()) {
            appFinder.removeUserApps(appsList);
        }

        List<String> appNames = new ArrayList<String>();
        for (ResolveInfo resolveInfo : appsList) {
            // Service matches carry serviceInfo, unlike the activity matches in
            // UafIntentCommClient.
            appNames.add(resolveInfo.serviceInfo.packageName);
        }

        return appNames.toArray(new String[0]);
    }

    @Override
    public void postRequest(String authenticatorId, String url, Object request) {
    }
}
