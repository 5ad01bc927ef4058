/*
 * Asks the system for a cellular network with internet capability and reports the outcome to a
 * ConnectivityCallback. On API 21 and later, requestMobileConnection registers a
 * ConnectivityManager.NetworkCallback proxy, stored in networkCallbacks under the caller's
 * callback. The proxy turns system events into onAvailable or onError, guarded by
 * callbackDelivered. On older releases the work goes to ConnectivityOldApi. A main-looper timer
 * calls onTimeout separately. unregisterCallback is reached both from the proxy's own events and
 * from Connection.release.
 */
package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;

import timber.log.Timber;

/**
 * Class for forcing connection on mobile network interface.
 */
@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal"})
public class ConnectivityImpl implements ConnectivityApi {

    public Context context = null;
    public ConnectivityManager connectivityManager = null;
    public ConnectivityOldApi connectivityOldApi = null;

    public TimeoutHandler timeoutHandler = new TimeoutHandler();

    // Shared by every request on this instance and reset when a request starts, so each request
    // gets one outcome.
    public boolean callbackDelivered;

    // Maps each caller callback to the system proxy registered for it, so unregisterCallback can
    // find the proxy to hand to the ConnectivityManager.
    public HashMap<ConnectivityCallback, ConnectivityManager.NetworkCallback> networkCallbacks = new LinkedHashMap<>();

    public ConnectivityImpl(Context context) {
        this.context = context;
        this.connectivityOldApi = new ConnectivityOldApi(context);
    }

    // Looks up the system service on first use and caches it for later calls.
    public final ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void requestMobileConnection(final String url, final ConnectivityCallback callback, final long timeoutMillis) {

        NetworkRequest request;
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        request = builder.build();
        callbackDelivered = false;

        ConnectivityManager.NetworkCallback callbackProxy = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                try {
                    Timber.d("Network capabilities: " + getConnectivityManager().getNetworkCapabilities(network));
                    if (callback != null) {
                        // Unregisters the proxy before delivering, so later system events for this
                        // request do not reach the caller. Because the entry is removed here, a
                        // later Connection.release finds nothing to unregister.
                        unregisterCallback(callback);

                        Connection connection = new Connection(network, url, ConnectivityImpl.this, callback, true);
                        Timber.d("requestNetwork onAvailable");
                        if (!callbackDelivered) {
                            callbackDelivered = true;
                            callback.onAvailable(connection);
                        }

                    }
                } catch (Exception e) {
                    // Catches failures from the capability lookup and from the caller's
                    // onAvailable. If onAvailable itself threw, callbackDelivered is already true,
                    // so no onError follows and only the unregister runs.
                    e.printStackTrace();
                    if (!callbackDelivered) {
                        callbackDelivered = true;
                        callback.onError(callback);
                    }
                    Timber.d("requestNetwork onerror");
                    unregisterCallback(callback);
                }
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                Timber.d("requestNetwork onCapabilitiesChanged: " + networkCapabilities);
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                Timber.d("requestNetwork onLosing");
                // Losing or losing-soon before any delivery is reported as onError, not onLost;
                // after a delivery only the unregister runs.
                if (!callbackDelivered) {
                    callbackDelivered = true;
                    callback.onError(callback);
                }
                unregisterCallback(callback);
            }

            @Override
            public void onLost(Network network) {
                if (!callbackDelivered) {
                    callbackDelivered = true;
                    callback.onError(callback);
                }
                Timber.d("requestNetwork onLost");
                Timber.d("unregister onlost");
                unregisterCallback(callback);
            }
        };
        // Stored before requestNetwork so a callback that fires right away can already find its
        // entry.
        networkCallbacks.put(callback, callbackProxy);
        try {
            getConnectivityManager().requestNetwork(request, callbackProxy);
        } catch (Exception exc) {
            exc.printStackTrace();
            // A rejected request is reported as onError, but the timeout below is still scheduled.
            if (!callbackDelivered) {
                callbackDelivered = true;
                callback.onError(callback);
            }
        }
        // Runs callback.onTimeout on the main thread after timeoutMillis.
        timeoutHandler.scheduleTimeout(callback, timeoutMillis);
    }

    @Override
    public void requestFakeMobileNetwork(String url, ConnectivityCallback connectivityCallback, long timeoutMillis) {
        // Delivers at once, on the calling thread, a connection with no Network, so it opens over
        // the default route; the timeout is not used.
        connectivityCallback.onAvailable(new Connection(null, url, this, connectivityCallback, true));
    }

    @Override
    public void requestMobileNetwork(String url, ConnectivityCallback connectivityCallback, long timeoutMillis) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the timeout passed on is a fixed 10000 ms; the timeoutMillis
            // argument reaches only the older path.
            requestMobileConnection(url, connectivityCallback, 10000);
        } else {
            connectivityOldApi.requestMobileConnection(url, ConnectivityImpl.this, connectivityCallback, timeoutMillis);
        }
    }

    @Override
    public void unregisterCallback(ConnectivityCallback connectivityCallback) {

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager.NetworkCallback networkCallback = networkCallbacks.remove(connectivityCallback);
            // After removing this callback's entry, the map is cleared, so entries for any other
            // callbacks are dropped too.
            networkCallbacks.clear();
            if (networkCallback != null) {
                try {
                    getConnectivityManager().unregisterNetworkCallback(networkCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed system unregister is reported to the caller as onError, without
                    // checking callbackDelivered.
                    connectivityCallback.onError(connectivityCallback);
                }
            }
        } else {
            connectivityOldApi.stopUsingMobileConnection();
        }
    }

    public class TimeoutHandler extends Handler {

        public TimeoutHandler() {
            // Bound to the main looper, so the timeout runnable runs on the main thread whatever
            // thread scheduled it.
            super(Looper.getMainLooper());
        }


        public void scheduleTimeout(final ConnectivityCallback callback, long timeoutMillis) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onTimeout(callback);
                }
            }, timeoutMillis);
        }
    }

}
