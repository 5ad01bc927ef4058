/*
 * A statically registered receiver that logs each incoming intent and forwards it in-process over
 * LocalBroadcastManager. The intent is wrapped in a new "rebroadcast.intent" intent under
 * EXTRA_ORIGINAL_INTENT, which FrameworkBroadcastReceiver recognises and unwraps.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;

import timber.log.Timber;

public class FrameworkStaticBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_REBROADCAST_INTENT = "rebroadcast.intent";
    public static final String EXTRA_ORIGINAL_INTENT = "extra_original_intent";

    @Override
    public void onReceive(Context context, Intent intent) {
        DevLogUtils devLogUtils = new DevLogUtils();
        Timber.i(devLogUtils.getLogMessage(intent));
        Intent rebroadcastIntent = createRebroadcastIntent(intent);
        LocalBroadcastManager.getInstance(context).sendBroadcast(rebroadcastIntent);
    }

    public static Intent createRebroadcastIntent(Intent intent) {
        Intent rebroadcastIntent = new Intent(ACTION_REBROADCAST_INTENT);
        // The Intent copy constructor stores a separate Intent, so later stamping of the unwrapped
        // copy does not touch the received one.
        rebroadcastIntent.putExtra(EXTRA_ORIGINAL_INTENT, new Intent(intent));
        return rebroadcastIntent;
    }
}
