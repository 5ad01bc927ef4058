/*
 * Runs the action when connectivity is present. First it checks the network synchronously.
 * Otherwise it registers a default-network callback that removes itself on its first onAvailable.
 * Both paths go through runOnce, whose flag lets only one of them run the action.
 */
package com.evdedex.messaging.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.evdedex.infra.Infra;
import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.log.LPLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs an action once the device is online: at once when it already is, otherwise on the first
 * network that becomes available. The action runs at most once.
 */
public class SynchronizedInternetConnectionCallback {

    private static final String TAG = "SynchronizedInternetConnectionCallback";

    private final Runnable action;
    /**
     * Never reset, so once the action has run, later execute calls cannot run it again.
     */
    private final AtomicBoolean done = new AtomicBoolean(false);

    public SynchronizedInternetConnectionCallback(Runnable action) {
        this.action = action;
    }

    public void execute() {
        if (InternetConnectionService.isNetworkAvailable()) {
            runOnce();
            return;
        }
        // Waiting needs Infra's application context; without it the action is dropped with a
        // warning, not queued for later.
        if (!Infra.instance.isInitialized()) {
            LPLog.INSTANCE.w(TAG, "execute: SDK not initialized, cannot wait for the network");
            return;
        }
        final ConnectivityManager manager = (ConnectivityManager) Infra.instance.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Unregistering first stops later network changes from reaching runOnce. A
                // callback that still arrives is absorbed by the flag.
                manager.unregisterNetworkCallback(this);
                runOnce();
            }
        });
    }

    private void runOnce() {
        // compareAndSet makes the check and the set one atomic step, so a caller thread and the
        // callback thread racing here run the action once.
        if (done.compareAndSet(false, true)) {
            action.run();
        }
    }
}
