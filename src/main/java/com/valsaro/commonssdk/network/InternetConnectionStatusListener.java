/*
 * Broadcast receiver for connectivity changes. On each broadcast it asks the shared NetworkUtils
 * whether a network is up, and if so it has NetworkTime capture the time again.
 */
package com.valsaro.commonssdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import timber.log.Timber;

public class InternetConnectionStatusListener extends BroadcastReceiver {

    /**
     * Starts false and becomes true after the first broadcast that completes without an
     * ASDKException.
     */
    public boolean isBroadCasted = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.v("BroadCast network change -> onReceive");

        try {
            NetworkTime networkTime = NetworkTime.getInstance();
            // getInstance returns the existing NetworkUtils if one exists, so the context passed
            // here is used only when no instance has been created yet.
            if (NetworkUtils.getInstance(context).isNetworkAvailable()) {
                Timber.v("network is available, try to captureTime");
                networkTime.captureTimeOnNetworkChange();
            }
            isBroadCasted = true;
        } catch (ASDKException e) {
            // The exception skips both the time capture and the isBroadCasted update.
            Timber.e(e,"NetworkTime was not initialized correctly, check your params");
        }
    }
}
