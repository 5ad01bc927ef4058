/*
 * Launches a FIDO UAF client activity through the intent protocol from one shared instance. init
 * only stores the context and package name and signals the handler at once, since nothing is
 * bound. processUAFMessage picks the target activity, either from an explicit component passed in
 * the intent or from the first activity found for the stored package. startUafClientActivity then
 * sets the FIDO action and type and starts it for a result.
 */
package com.dorrotro.android.uaf.framework.agent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;

import java.util.List;
import java.util.Random;

/**
 * This class allows interacting with the FIDO intent protocol.
 * The class is a singleton.
 */
public class UafAppSdkIntent {

    public String packageName = null;
    public static UafAppSdkIntent instance;
    public Context context = null;

    public static UafAppSdkIntent instance() {
        if (instance == null) {
            instance = new UafAppSdkIntent();
        }
        return instance;
    }

    public Outcome init(Context context, Handler onConnectionCompleted, String packageName) {
        this.context = context;
        // The context is stored before this check, so a null context also replaces any earlier
        // one.
        if (context == null) return Outcome.FAILURE;
        this.packageName = packageName;
        if (onConnectionCompleted != null) {
            onConnectionCompleted.sendEmptyMessage(0);
        }

        return Outcome.SUCCESS;
    }

    public final Outcome startUafClientActivity(Activity activity, Intent intent) {
        Outcome result = Outcome.SUCCESS;
        Random rnd = new Random();
        // nextInt(32767) yields 0 to 32766, so the request code falls in 1 to 32767, within the
        // 16-bit range request codes allow.
        int requestCode = rnd.nextInt(Short.MAX_VALUE) + 1;
        Logger.i("UafAppSdkIntent", "startUAFClientActivity with requestCode " + requestCode);
        intent.setAction("org.fidoalliance.intent.FIDO_OPERATION");
        intent.setType("application/fido.uaf_client+json");

        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.w("UafAppSdkIntent", "Error starting uaf client activity", e);
            // Clearing packageName makes later processUAFMessage calls without an explicit
            // component return NOT_INSTALLED.
            packageName = null;
            result = Outcome.NOT_INSTALLED;
        }

        return result;
    }

    /**
     * Sets only the context; packageName keeps its earlier value.
     */
    public void init(Context ctx) {
        this.context = ctx;
    }

    public Outcome processUAFMessage(Activity activity, Intent intent) {
        ComponentName componentName = (ComponentName) intent.getParcelableExtra("ExplicitComponentName");

        // An explicit component in the extra wins and skips the package lookup.
        if (componentName != null) {
            intent.setComponent(componentName);
        } else {
            // Needs the context from init; the query matches the package and, when no customClient
            // is configured, the UAF MIME type, and the first match is used.
            PackageManager packageManager = context.getPackageManager();
            Intent testIntent = new Intent();
            testIntent.setPackage(packageName);
            if (AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.customClient) == null
                    || AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.customClient).getAsString() ==null
            )
                testIntent.setType("application/fido.uaf_client+json");
            List resolvedActivityList = packageManager.queryIntentActivities(testIntent, PackageManager.GET_SIGNATURES);

            if (!resolvedActivityList.isEmpty() && packageName != null) {
                intent.setComponent(new ComponentName(((ResolveInfo) resolvedActivityList.get(0)).activityInfo.applicationInfo.packageName, ((ResolveInfo) resolvedActivityList.get(0)).activityInfo.name));
            } else {
                return Outcome.NOT_INSTALLED;
            }
        }
        return startUafClientActivity(activity, intent);
    }
}
