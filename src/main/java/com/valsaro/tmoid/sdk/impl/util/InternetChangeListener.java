package com.valsaro.tmoid.sdk.impl.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

/**
 * {@link BroadcastReceiver} that recaptures the network time when it is notified of a change.
 */
public class InternetChangeListener extends BroadcastReceiver {
    /**
     * Becomes true on the first broadcast and is never reset here.
     */
    public boolean isBroadCasted = false;
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("InternetChangeListener onReceive called");
        // A new NetworkTimeUtil is created on each broadcast; nothing is kept between calls.
        NetworkTimeUtil tmpTimeObj = new NetworkTimeUtil(context);
        tmpTimeObj.captureTimeOnNetworkChange();
        isBroadCasted = true;
    }
}
