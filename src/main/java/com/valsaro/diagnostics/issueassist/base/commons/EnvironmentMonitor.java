/*
 * Reads the device's current connectivity, roaming, SIM, Wi-Fi, location and cell state through
 * injected helpers and packs it into an Environment. Each getter queries its source on every call
 * and converts the answer into the int or text form that Environment stores.
 * obtainEnvironmentSnapshot calls the getters in one synchronized pass, refreshes the cell monitor
 * first, and stamps the result with the current time.
 */
package com.valsaro.diagnostics.issueassist.base.commons;

import static com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitorConstants.NETWORK_TYPE_NONE;
import static com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitorConstants.ROAMING_NETWORK_DOMESTIC;
import static com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitorConstants.ROAMING_NETWORK_INTERNATIONAL;
import static com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitorConstants.SIM_STATE_ABSENT;
import static com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitorConstants.SIM_STATE_NETWORK_LOCKED;
import static com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitorConstants.SIM_STATE_PIN_REQUIRED;
import static com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitorConstants.SIM_STATE_PUK_REQUIRED;
import static com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitorConstants.SIM_STATE_READY;
import static com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitorConstants.SIM_STATE_UNKNOWN;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.VoiceOverLteUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor;

import javax.inject.Inject;

public class EnvironmentMonitor {

    @Inject
    public Context context;

    @Inject
    public CellsMonitor cellsMonitor;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public SharedLocationManager locationManager;

    @Inject
    public CommonNetworkUtils commonNetworkUtils;

    /**
     * Fills its fields from the component returned by Injection.instance() during construction, so
     * an instance made with plain new is ready to use; EnvironmentMonitor_Factory then overwrites
     * the same fields from its own providers.
     */
    @Inject
    public EnvironmentMonitor() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Returns -1 when no network is active. On Q and later the value is a NetworkCapabilities
     * transport constant, and before that a legacy NetworkInfo type, so callers should not assume
     * one numbering across platform versions.
     */
    public int getConnectionType() {

        // From Android Q on, the transport of the active network is returned
        if (DeviceUtils.isQDevice()) {
            ConnectivityManager connMgr =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities nc = connMgr.getNetworkCapabilities(connMgr.getActiveNetwork());
            // Transports are tested in a fixed order and the first match wins: a VPN over Wi-Fi
            // reports both TRANSPORT_VPN and TRANSPORT_WIFI and yields TRANSPORT_VPN, while a
            // network with both cellular and VPN yields TRANSPORT_CELLULAR.
            if (nc == null)
                return NETWORK_TYPE_NONE;
            else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
                return NetworkCapabilities.TRANSPORT_BLUETOOTH;
            else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                return NetworkCapabilities.TRANSPORT_CELLULAR;
            else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                return NetworkCapabilities.TRANSPORT_ETHERNET;
            else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))
                return NetworkCapabilities.TRANSPORT_LOWPAN;
            else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                return NetworkCapabilities.TRANSPORT_VPN;
            else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                return NetworkCapabilities.TRANSPORT_WIFI;
            else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE))
                return NetworkCapabilities.TRANSPORT_WIFI_AWARE;
            else return NETWORK_TYPE_NONE;
        }

        // Older devices fall back to the active NetworkInfo; a null NetworkInfo gives -1, the same
        // value as NETWORK_TYPE_NONE.
        NetworkInfo networkInfo = commonNetworkUtils.getActiveNetworkInfo(context);
        return networkInfo == null ? -1 : networkInfo.getType();
    }

    /**
     * Wraps whatever getForcedLocation returns in a new LocationInfo on each call.
     */
    public LocationInfo getLocation() {
        return new LocationInfo(locationManager.getForcedLocation());
    }

    public int getNetworkType() {
        return sharedTelephonyManager.getNetworkType();
    }

    public String getRoamingNetwork() {
        String networkCountryIso = sharedTelephonyManager.getNetworkCountryIso();
        String simCountryIso = sharedTelephonyManager.getSimCountryIso();

        // The comparison is exact and case-sensitive, so SIM "us" with network "ca" gives
        // INTERNATIONAL; a null network code also gives INTERNATIONAL, because equals(null) is
        // false.
        if (!TextUtils.isEmpty(simCountryIso)) {
            return simCountryIso.equals(networkCountryIso) ? ROAMING_NETWORK_DOMESTIC
                    : ROAMING_NETWORK_INTERNATIONAL;
        } else {
            return "";
        }
    }

    public String getSimState() {
        // Codes 2 to 6 each have their own label; any other code, such as 0, 1 or 7, falls through
        // to UNKNOWN.
        switch (commonNetworkUtils.getSimState()) {
        case 2:
            return SIM_STATE_ABSENT;

        case 5:
            return SIM_STATE_NETWORK_LOCKED;

        case 3:
            return SIM_STATE_PIN_REQUIRED;

        case 4:
            return SIM_STATE_PUK_REQUIRED;

        case 6:
            return SIM_STATE_READY;

        default:
            return SIM_STATE_UNKNOWN;
        }
    }

    public int getWifiSignalStrength() {
        return commonNetworkUtils.getWifiSignalStrength(context);
    }

    /**
     * The roaming and Wi-Fi checks below return their results as text through String.valueOf,
     * which is the form Environment stores for these flags.
     */
    public String isRoamingDataConnected() {
        return String.valueOf(sharedTelephonyManager.isInDataRoaming());
    }

    public String isRoamingDataEnabled() {
        return String.valueOf(commonNetworkUtils.isRoamingDataEnabled(context));
    }

    public String isRoamingVoiceConnected() {
        return String.valueOf(sharedTelephonyManager.isInGsmRoaming());
    }

    public String isWifiActive() {
        return String.valueOf(commonNetworkUtils.isWiFiEnabled(context));
    }

    /**
     * Synchronized, so two callers cannot interleave one caller's cell-monitor refresh with the
     * other caller's reads of the cells.
     */
    public synchronized Environment obtainEnvironmentSnapshot() {

        // Runs before any value is read, so the primary and neighbor cells fetched below are read
        // after this refresh.
        cellsMonitor.refreshCellsMonitorData();

        // A voice-call type outside 0, 1 and -1 makes VolteState.get return null, which leaves
        // volteState null in the snapshot.
        int volteType = VoiceOverLteUtils.readVoiceCallType(context);

        // The chained arguments are evaluated left to right, so the timestamp is read last;
        // getNeighborCells must not return null, because setNeighborCells copies it into a new
        // ArrayList.
        return new Environment.Builder()
                .withLocationInfo(getLocation())
                .setSimState(getSimState())
                .setWifiActive(isWifiActive())
                .setWifiSignalStrength(getWifiSignalStrength())
                .setDataRoamingEnabled(isRoamingDataEnabled())
                .setRoamingData(isRoamingDataConnected())
                .setRoamingVoice(isRoamingVoiceConnected())
                .setRoamingNetwork(getRoamingNetwork())
                .setVolteState(Environment.VolteState.get(volteType))
                .setConnectivityType(getConnectionType())
                .setNetworkType(getNetworkType())
                .setPrimaryCell(cellsMonitor.getPrimaryCell())
                .setNeighborCells(cellsMonitor.getNeighborCells())
                .setTimestamp(String.valueOf(SystemTimeProvider.instance.currentTimeMillis()))
                .build();
    }

}
