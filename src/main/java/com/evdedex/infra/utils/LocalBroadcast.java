/*
 * Puts an action and its optional extras into an Intent and sends it through the
 * LocalBroadcastManager of the application context held by Infra, so only receivers inside this
 * app get it.
 */
package com.evdedex.infra.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;

/**
 * Broadcasts the SDK's events inside the app (LocalBroadcastManager), with their extras.
 */
public final class LocalBroadcast {

    private LocalBroadcast() {
    }

    public static void sendBroadcast(String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(Infra.instance.getApplicationContext()).sendBroadcast(intent);
    }
}
