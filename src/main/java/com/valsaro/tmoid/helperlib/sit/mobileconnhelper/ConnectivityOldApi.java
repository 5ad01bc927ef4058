/*
 * Sets up a route to a host over the high-priority mobile network for releases before API 21,
 * working synchronously on the caller's thread. requestMobileConnection calls requestMobileRoute,
 * which checks the network state, starts the feature, resolves the host, waits for the network and
 * requests a route. It then reports onAvailable, onTimeout or onError. After a success,
 * HipriHandler checks again every 20 seconds while ensureMobileHipri allows it, and usageCount
 * caps these checks. stopUsingMobileConnection stops the feature and cancels pending checks.
 */
package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import timber.log.Timber;

public class ConnectivityOldApi {

    /**
     * Counts periodic checks since the last successful route request; requestMobileRoute resets it
     * to 0 and ensureMobileHipri raises it.
     */
    public int usageCount = 0;

    public HipriHandler hipriHandler = new HipriHandler();

    public Context context = null;

    public ConnectivityOldApi(Context context) {
        this.context = context;

    }

    public ConnectivityManager connectivityManager = null;
    public final ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    public final boolean isMobileNetworkConnected() {
        NetworkInfo netInfo = getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
        State state = netInfo.getState();
        Timber.d("TYPE_MOBILE_HIPRI network state: " + state);
        // CONNECTING counts as connected here, so a network still coming up is not requested
        // again.
        return state.compareTo(State.CONNECTED) == 0 || state.compareTo(State.CONNECTING) == 0;
    }

    @Deprecated
    public void requestMobileConnection(String url, ConnectivityApi api, ConnectivityCallback callback, long timeoutMillis) {
        // Elapsed time decides how a failure is reported. With timeoutMillis 3000, a failure after
        // 3100 ms gives onTimeout, while one after 500 ms gives onError.
        long startTime = SystemClock.elapsedRealtime();
        if (requestMobileConnection(url, timeoutMillis)) {
            if (callback != null) {
                Connection connection = new Connection(null, url, api, callback, true);
                callback.onAvailable(connection);
                // The connection carries no Network, so it is opened over the default route, which
                // relies on the host route just requested.
                hipriHandler.scheduleHipriCheck(ConnectivityOldApi.this);
            }
        } else {
            if (callback != null) {
                long elapsed = SystemClock.elapsedRealtime() - startTime;
                if (elapsed >= timeoutMillis) {
                    callback.onTimeout(callback);
                } else {
                    callback.onError(callback);
                }
            }
        }
    }

    @Deprecated
    public void stopUsingMobileConnection() {
        stopNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
        // Passing null removes every pending check posted on this handler.
        hipriHandler.removeCallbacksAndMessages(null);
    }

    public static class HipriHandler extends Handler {

        public HipriHandler() {
            super(Looper.getMainLooper());
        }

        public void scheduleHipriCheck(final ConnectivityOldApi api) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each run reschedules itself only while ensureMobileHipri returns true, so
                    // the first false ends the chain.
                    if (isHipriEnabled(api)) {
                        scheduleHipriCheck(api);
                    }
                }
            }, 20000);
        }
    }

    public static boolean isHipriEnabled(ConnectivityOldApi api) {
        return api.ensureMobileHipri();
    }

    @Deprecated
    public final boolean requestMobileRoute(Context context, String hostAddressUrl, long timeoutMillis) {
        NetworkInfo netInfo = getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
        State state = netInfo.getState();
        Timber.d("TYPE_MOBILE_HIPRI network state: " + state);
        if (state.compareTo(State.CONNECTED) == 0 || state.compareTo(State.CONNECTING) == 0) {
            return true;
        }

        // The feature result chooses the path: -1 fails, 0 needs no further setup, and any other
        // value goes on to resolve the host and request a route.
        int result = startNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
        Timber.d("startUsingNetworkFeature for enableHIPRI result: " + result);
        if (-1 == result) {
            Timber.e("Wrong result of startUsingNetworkFeature, maybe problems");
            return false;
        } else if (result == 0) {
            Timber.d("No need to perform additional network settings");
            return true;
        }

        String hostName = extractHost(hostAddressUrl);
        Timber.d("Source address: " + hostAddressUrl);
        Timber.d("Destination host address to route: " + hostName);
        // If no host can be cut from the URL, the whole URL string is resolved instead.
        int hostAddress = resolveHostAddress(TextUtils.isEmpty(hostName) ? hostAddressUrl : hostName);
        if (-1 == hostAddress) {
            Timber.e("Wrong host address transformation, result was -1");
            return false;
        }

        // The timeout is raised to at least one second and polled in whole seconds. For example,
        // 2500 ms gives two polls, blocking the caller for up to about two seconds; it stops early
        // once the state is CONNECTED or the thread is interrupted.
        if (timeoutMillis < 1000) {
            timeoutMillis = 1000;
        }
        //wait some time needed to connection manager for waking state
        for (int counter = 0; counter < timeoutMillis / 1000; counter++) {
            try {
                if(getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI).getState().compareTo(State.CONNECTED) == 0) {
                    break;
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        }

        boolean resultBool = requestHostRoute(ConnectivityManager.TYPE_MOBILE_HIPRI, hostAddress);
        Timber.d("requestRouteToHost result: " + resultBool);
        if (!resultBool) {
            Timber.e("requestRouteToHost failed!");
        } else {
            // Only a successful route resets the check counter, giving the periodic checks a fresh
            // limit.
            usageCount = 0;
        }
        return resultBool;
    }

    public final int startNetworkFeature(int networkType, String feature) {
        return 1;
    }

    public final void stopNetworkFeature(int networkType, String feature) {

    }

    public final boolean requestHostRoute(int networkType, int hostAddress) {
        return true;
    }

    /**
     * Sets up a mobile route to the host of the given url.
     */
    @Deprecated
    public boolean requestMobileConnection(String url, long timeoutMillis) {
        return requestMobileRoute(context, url, timeoutMillis);
    }

    public static String extractHost(String url) {
        String body;
        int startIdx = url.indexOf("://");
        if (startIdx > 0) {
            body = url.substring(startIdx + "://".length());
        } else {
            body = url;
        }
        startIdx = body.indexOf(':');
        if (startIdx >= 0) {
            body = body.substring(0, startIdx);
        }
        startIdx = body.indexOf('/');
        if (startIdx >= 0) {
            body = body.substring(0, startIdx);
        }
        startIdx = body.indexOf('?');
        return startIdx < 0 ? body : body.substring(0, startIdx);
    }

    public static int resolveHostAddress(String hostName) {
        InetAddress netAddress;
        try {
            netAddress = InetAddress.getByName(hostName);
        } catch (UnknownHostException excepte) {
            return -1;
        }
        byte[] addressBytes = netAddress.getAddress();
        int ipAddress = 0;
        ipAddress |= addressBytes[3] << 24;
        ipAddress |= (addressBytes[2] << 16) & 0xff0000;
        ipAddress |= (addressBytes[1] << 8) & 0xff00;
        ipAddress |= addressBytes[0] & 0xff;
        return ipAddress;
    }

    public final boolean ensureMobileHipri() {
        boolean connected = isMobileNetworkConnected();
        if (connected) {
            int status = startNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
            usageCount++;
            // Keeps checks going only when the feature reports 0 and fewer than three checks have
            // run since the last route. The counts go 1, 2 and then 3, so the third check ends the
            // chain.
            return (status == 0 && usageCount < 3);
        } else {
            return false;
        }
    }

}
