/*
 * ICommunicationClient that routes UAF request intents through IntentHelperActivity and lists the
 * other apps that handle UAF client intents. sendRequest retargets the intent, starts it through
 * ActivityStarter, and passes the value that startActivityForResult returns to the callback before
 * returning 0. waitForResponse, removeRequest and postRequest do nothing.
 */
package com.dorrotro.android.client.appsdk.commlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.client.commlib.ICommunicationClientResponse;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.AppFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Android communication using Intents.
 */
public class UafIntentCommClient implements ICommunicationClient {

    private static final String logTag = UafIntentCommClient.class.getSimpleName();

    private final Context context;

    public UafIntentCommClient(final Context context) {
        this.context = context;
    }

    @Override
    public long sendRequest(String authenticatorId, String url, Object request, ICommunicationClientResponse response) {
        Intent intent = (Intent) request;
        // setClass replaces any target component, so the intent always opens IntentHelperActivity,
        // which forwards the extras.
        intent.setClass(context, IntentHelperActivity.class);
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // Whatever ActivityStarter.startActivityForResult returns is passed to the callback within
        // this call, so sendRequest returns only after that method does.
        response.onResponse(null, ActivityStarter.startActivityForResult(context, intent, null, 0));
        return 0;
    }

    @Override
    public void waitForResponse(long reqId) {

    }

    @Override
    public void removeRequest(long reqId) {

    }

    /**
     * Declares NameNotFoundException for the caller's catch block, but this body only logs the
     * package name and returns true.
     */
    public final boolean isUafClient(ResolveInfo resolveInfo) throws PackageManager.NameNotFoundException {
        Logger.i(logTag, "Checking FIDO UAF client with packageName, " + resolveInfo.activityInfo.applicationInfo.packageName);

        PackageManager packageManager = context.getPackageManager();

        // Every resolved app is accepted as a client.
        return true;
    }

    @Override
    public String[] getServiceModuleList(String filter) {

        Logger.i(logTag, "getServiceModuleList() called.");

        AppFinder appFinder = new AppFinder(context, "application/fido.uaf_client+json");
        // Activity matches are used here, which is why entries are read through activityInfo.
        List<ResolveInfo> appsList = appFinder.getIntentApps();

        AppSDKConfig config = AppSDKConfig.getInstance(context);
        if (config.get(AppSDKConfig.Key.usePreloadedOnly).getAsBoolean()) {
            appFinder.removeUserApps(appsList);
        }

        List<String> appNames = new ArrayList<String>();
        for (ResolveInfo resolveInfo : appsList) {
            // The app's own package is skipped, so the list never names the calling app.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(context.getPackageName()))
                continue;
            try {
                if (isUafClient(resolveInfo)) {
                    appNames.add(resolveInfo.activityInfo.applicationInfo.packageName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A failed check drops only that entry, and the loop goes on.
                Logger.e(logTag, "Error while determining if an installed App is a client", e);
            }
        }

        return appNames.toArray(new String[0]);
    }

    @Override
    public void postRequest(String authenticatorId, String url, Object request) {
    }
}
