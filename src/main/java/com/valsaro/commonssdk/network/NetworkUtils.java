/*
 * Wraps the system ConnectivityManager in one shared instance and adds helpers for the app's own
 * package. getInstance keeps the context from whichever call first creates the instance.
 * isNetworkAvailable checks that context's connectivity manager, networkListener gives a one-shot
 * availability callback, and the register and unregister methods add and remove an
 * InternetConnectionStatusListener for connectivity broadcasts. onDestroy clears the context and
 * the shared instance. After that, register and unregister return early on this object, and the
 * next getInstance call builds a new instance.
 */
package com.valsaro.commonssdk.network;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.valsaro.commonssdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NetworkUtils {

    /**
     * Public shared instance. onDestroy sets it back to null so that getInstance creates a new
     * one.
     */
    public static NetworkUtils instance;

    /**
     * Non-null only between registerInternetChangeListener and a later unregister.
     */
    public InternetConnectionStatusListener connectionListener;

    public ConnectivityManager connectivityManager;

    public Context context;

    public NetworkUtils(Context context) {

        this.context = context;
        // Looked up once here. The null checks in isNetworkAvailable cover the case where the
        // service lookup returns null.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Later calls ignore the
     * context they pass in.
     */
    public static synchronized NetworkUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkUtils(context);
        }
        return instance;
    }

    /**
     * Looks up the package info for this app's own package name. If the package manager reports
     * NameNotFoundException, it logs the error and returns null, so callers must check for null.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }
        return pInfo;
    }

    /**
     * Returns true only when the package info and its applicationInfo both exist and the
     * FLAG_SYSTEM bit is set in flags. If the bit is clear, or the package info is null, the
     * result is false.
     */
    public static boolean isApplicationSystem(Context context) {
        boolean result = false;
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            if (packageInfo.applicationInfo != null
                    && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                result = true;
            }
        }

        return result;
    }
    /*
     *check if correct jwtToken is saved
     */

    public boolean isDatEnriched(String jwtToken) {
        // Decodes the token with JsonUtils, parses the result as JSON, and requires a "network"
        // object that contains an "msisdn" key. A null or empty token gives false, and so does
        // unparsable JSON or a "network" value that is not an object, because getJSONObject throws
        // JSONException, which is caught here.
        if (jwtToken != null && !jwtToken.isEmpty()) {
            JsonUtils jsonUtils = new JsonUtils();
            String decodedToken = jsonUtils.getJwtToken(jwtToken);
            try {
                JSONObject jsonObject = new JSONObject(decodedToken);
                return jsonObject.has("network") && jsonObject.getJSONObject("network").has("msisdn");
            } catch (JSONException e) {
                Timber.e(e);
            }
        }
        return false;
    }

    public boolean isNetworkAvailable() {
        Timber.v("isNetworkAvailable");
        // Below API 23 it relies on whether the active NetworkInfo reports itself as connected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // check for network < M
            if (connectivityManager != null) {
                NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return mNetworkInfo != null && mNetworkInfo.isConnected();
            }
        } else { // handle for version >=M
            if (this.connectivityManager != null) {
                // From API 23 on it checks the active network's capabilities. Any of Wi-Fi,
                // cellular, VPN or Ethernet transport counts as available; only the transport type
                // is checked.
                Network network = this.connectivityManager.getActiveNetwork();
                NetworkCapabilities nc = this.connectivityManager.getNetworkCapabilities(network);
                if (nc != null) {
                    return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                }
            }
        }

        // Reached when the manager is null or no capabilities were returned.
        return false;
    }

    public void networkListener(NetworkStateListener listener) {
        Timber.v("networkListener");
        // Uses a request with the builder's default capabilities, so the first matching network
        // triggers the callback.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        NetworkRequest request = builder.build();
        connectivityManager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        Timber.v("network is available");
                        listener.onAvailable();
                        // Unregistering inside onAvailable makes this a one-shot callback: the
                        // listener is told once. Each call to networkListener registers a separate
                        // callback.
                        connectivityManager.unregisterNetworkCallback(this);
                    }
                }
        );
    }

    /**
     * Only clears references and does not unregister the connectivity receiver. After this,
     * unRegisterIntenetChangeListener returns early, so a receiver must be unregistered before
     * calling onDestroy.
     */
    public void onDestroy() {
        this.context = null;
        instance = null;
    }

    public void registerInternetChangeListener() {
        Timber.v("registerInternetChangeListener");
        if (context == null) {
            return;
        }
        // The null check stops repeat calls from registering a second receiver while one is
        // active.
        if (connectionListener == null) {
            connectionListener = new InternetConnectionStatusListener();
            context.registerReceiver(connectionListener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unRegisterIntenetChangeListener() {
        Timber.v("unRegisterIntenetChangeListener");

        if (context == null) {
            return;
        }
        if (connectionListener != null) {
            try {
                context.unregisterReceiver(connectionListener);
            } catch (IllegalArgumentException iae) {
                Timber.e("unRegisterIntenetChangeListener " + iae.getMessage());
            }
            connectionListener = null;
        }
    }

}
