/*
 * Sends intents through the app's LocalBroadcastManager, giving ILocalBroadcaster callers
 * broadcasts that stay within this process.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DefaultLocalBroadcaster implements ILocalBroadcaster {

    private final LocalBroadcastManager localBroadcastManager;

    public DefaultLocalBroadcaster(Context context) {
        // Resolved once from the context and reused for every send.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        localBroadcastManager.sendBroadcast(intent);
    }
}
