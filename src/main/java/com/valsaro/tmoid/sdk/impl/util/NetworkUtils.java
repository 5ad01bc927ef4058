/*
 * Answers questions about the device's radio and connectivity state and opens HTTP connections for
 * the SDK. The checks read TelephonyManager and ConnectivityManager from one of three places: the
 * injected context, a context passed in, or the service context held in the Store's state. The DAT
 * checks parse a token as JSON and look for network.msisdn. needToFetchEnrichedDat joins SIM
 * readiness, carrier name, mobile connection and the DAT check, so a fetch is wanted only when the
 * three device checks pass and no enriched token is present. The constructor runs the component's
 * inject on itself to fill context and iamAgentStateHolder.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Singleton
public class NetworkUtils {

    @Inject
    public Context context;

    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    public NetworkUtils(Context context) {
        // Uses the application context, so the component created here does not hold on to an
        // Activity passed in. The injected fields are set before the constructor returns.
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
    }

    public boolean checkCarrierPrivileges() {
        try {

            // hasCarrierPrivileges exists from API 22 (LOLLIPOP_MR1), so older devices report no
            // privileges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                TelephonyManager tm = (TelephonyManager) Store.getInstance().getState()
                        .serviceContext().getSystemService(Context.TELEPHONY_SERVICE);
                boolean hasPrivileges = tm.hasCarrierPrivileges();
                // A successful check also clears the shared akaTokenReceived flag, whatever the
                // privilege result.
                RunTimeVariables.getInstance().setAkaTokenReceived(false);
                return hasPrivileges;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any failure, such as a missing service context in the Store, is logged and treated
            // as no privileges.
            Timber.d("Error Checking Carrier Privileges");
            return false;
        }
    }

    public boolean checkMobileNetworkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Reads the mobile network's own state rather than the active network's, unlike isNetwork
        // and isWifi.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        return mobile.getState() == NetworkInfo.State.CONNECTED;
    }

    public boolean enrichedDat() {
        // Reads the token held in the Store; a null or empty token counts as not enriched.
        String datToken = Store.getInstance().getState().datInfo().datToken();
        if (datToken == null || datToken.isEmpty()) {
            return false;
        }
        JsonUtils jsonUtils = new JsonUtils();
        // getJwtToken's result is parsed as JSON, and the token counts as enriched only when a
        // network object holds an msisdn key. For example {"network":{"msisdn":...}} gives true
        // and {"network":{}} gives false.
        String tokenValue = jsonUtils.getJwtToken(Store.getInstance().getState().datInfo().datToken());
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(tokenValue);
            if (jsonObject.has("network")) {
                JSONObject network = jsonObject.getJSONObject("network");
                if (network.has("msisdn")) {
                    return true;
                }
            }
        } catch (JSONException e) {
            // JSON that can't be parsed is logged and falls through to false.
            e.printStackTrace();
        }
        return false;
    }

    public String getCarrierName(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return telMgr.getNetworkOperatorName();
    }

    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean getSimState(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        // Only SIM_STATE_READY counts; absent, locked or unknown SIM states give false.
        return simState == TelephonyManager.SIM_STATE_READY;
    }

    /*
     * Check if Carrier is T-MOBILE.
     */
    public boolean isCarrierTMobile(Context context) {
        // The match ignores case, so an operator name that differs only in letter case still
        // matches. Any other name, including an empty one, gives false.
        String carrierName = getCarrierName(context);
        if (carrierName.equalsIgnoreCase("T-Mobile")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same check as enrichedDat, but on a token passed in rather than the one in the Store.
     */
    public boolean isDatEnriched(String datToken) {
        if (datToken == null || datToken.isEmpty()) {
            return false;
        }
        JsonUtils jsonUtils = new JsonUtils();
        String tokenValue = jsonUtils.getJwtToken(datToken);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(tokenValue);
            if (jsonObject.has("network")) {
                JSONObject network = jsonObject.getJSONObject("network");
                if (network.has("msisdn")) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isMobileNetwork() {
        boolean mobileDataEnabled = false;
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // Finds the non-public getMobileDataEnabled method on the manager's runtime class by
            // reflection. It reports the user's mobile data setting, not a live connection.
            Class cmClass = Class.forName(connManager.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean) method.invoke(connManager);
        } catch (Exception e) {
        }
        // Stays false if the method is missing, can't be called or throws, because the catch
        // ignores every exception.
        return mobileDataEnabled;
    }

    public boolean isNetwork() {

        NetworkInfo activeInfo = getConnectivityManager().getActiveNetworkInfo();

        // When there is no active network the info is null, and that is treated as offline.
        return activeInfo != null && activeInfo.isConnected();

    }

    public boolean isWifi() {
        NetworkInfo activeInfo = getConnectivityManager().getActiveNetworkInfo();
        // True only when the active network is Wi-Fi and connected.
        return activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI && activeInfo.isConnected();
    }

    public boolean needToFetchEnrichedDat(Activity activity) {
        // The checks short-circuit left to right, so the Store's DAT token is read only after the
        // SIM, carrier and mobile connection checks all pass.
        return getSimState(activity) && isCarrierTMobile(activity) && checkMobileNetworkStatus(activity)
                && !enrichedDat();

    }

    public boolean needToFetchEnrichedDatWithContext(Context context) {
        // Same rule as needToFetchEnrichedDat, for callers that hold a plain Context.
        return getSimState(context) && isCarrierTMobile(context) && checkMobileNetworkStatus(context)
                && !enrichedDat();

    }

    public HttpURLConnection openConnection(String url) throws IOException {
        Timber.v("Open connection to: " + url);

        // The cast expects an http or https URL; the connection is created here but not yet
        // connected.
        return (HttpURLConnection) new URL(url).openConnection();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HttpURLConnection openConnectionLteNetwork(String url, Network network) throws IOException {
        Timber.v("Open LTE connection to: " + url);

        // Opens the connection through the given Network, so the request is bound to it rather
        // than to the default route. Network.openConnection needs API 21, hence the TargetApi
        // annotation.
        return (HttpURLConnection) network.openConnection(new URL(url));
    }
}
