/*
 * Answers connectivity and telephony questions for diagnostics. It reads ConnectivityManager,
 * WifiManager, system settings and the injected SharedTelephonyManager, and turns platform values
 * into this class's own int codes, names or booleans. The checks build on each other:
 * checkDataConnection, isWiFiOrDataConnectionAvailable and isWiFiAvailableOrDataConnectionTurnedOn
 * try isWiFiConnected first and only then fall back to a mobile-data check.
 * isDataConnectionAvailable itself combines the mobile NetworkInfo, the Wi-Fi state, the mobile
 * data setting and the roaming check. Several checks take one of two paths: when
 * DeviceUtils.isQDevice() is true they read the active network's NetworkCapabilities, otherwise
 * they scan NetworkInfo for all networks through getNetworkInfo.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.network;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemClockPeriod;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.ManagerUtils;
import com.valsaro.diagnosticsdk.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.inject.Inject;

import timber.log.Timber;

public class CommonNetworkUtils {
    private final String TAG = CommonNetworkUtils.class.getSimpleName();

    /**
     * Result of isMobileHotSpotEnabled. UNKNOWN means the reflective lookup or call failed, so the
     * state could not be read; it does not mean the hotspot is off.
     */
    public enum MobileHotspotStatus {ENABLED, DISABLED, UNKNOWN}

    /**
     * Returned by checkDataConnection when Wi-Fi or mobile data is usable; any other value it
     * returns is a string resource id.
     */
    private static final int CHECK_DATA_RESULT_SUCCESS = 0;
    private static final int ASU_2_DBM_MULTIPLIER = 2;
    private static final int ASU_2_DBM_BASE = -113;

    /**
     * Codes returned by getNetworkType. They use this class's own numbering, starting at 1, and do
     * not equal the TelephonyManager constants, so callers must compare against these values
     * rather than the platform ones.
     */
    private static final int NETWORK_UTILS_NETWORK_TYPE_UNKNOWN = 1;
    private static final int NETWORK_UTILS_NETWORK_TYPE_GPRS = 2;
    private static final int NETWORK_UTILS_NETWORK_TYPE_EDGE = 3;
    private static final int NETWORK_UTILS_NETWORK_TYPE_UMTS = 4;
    private static final int NETWORK_UTILS_NETWORK_TYPE_CDMA = 5;
    private static final int NETWORK_UTILS_NETWORK_TYPE_EVDO0 = 6;
    private static final int NETWORK_UTILS_NETWORK_TYPE_EVDOA = 7;
    private static final int NETWORK_UTILS_NETWORK_TYPE_1XRTT = 8;
    private static final int NETWORK_UTILS_NETWORK_TYPE_HSDPA = 9;
    private static final int NETWORK_UTILS_NETWORK_TYPE_HSUPA = 10;
    private static final int NETWORK_UTILS_NETWORK_TYPE_HSPA = 11;
    private static final int NETWORK_UTILS_NETWORK_TYPE_IDEN = 12;
    private static final int NETWORK_UTILS_NETWORK_TYPE_EHRPD = 13;
    private static final int NETWORK_UTILS_NETWORK_TYPE_EVDOB = 14;
    private static final int NETWORK_UTILS_NETWORK_TYPE_HSPA_PLUS = 15;
    private static final int NETWORK_UTILS_NETWORK_TYPE_LTE = 16;
    private static final int NETWORK_UTILS_NETWORK_TYPE_GSM = 17;
    private static final int NETWORK_UTILS_NETWORK_TYPE_TD_SCDMA = 18;
    private static final int NETWORK_UTILS_NETWORK_TYPE_IWLAN = 19;
    private static final int NETWORK_UTILS_NETWORK_TYPE_SEARCHING = 20;
    private static final int NETWORK_UTILS_NETWORK_TYPE_NR = 21;

    /**
     * Codes returned by getDataConnectionState, mapped from the state of the mobile NetworkInfo.
     */
    private static final int NETWORK_UTILS_CONNECTION_STATE_DISCONNECTED = 1;
    private static final int NETWORK_UTILS_CONNECTION_STATE_CONNECTING = 2;
    @VisibleForTesting
    public static final int NETWORK_UTILS_CONNECTION_STATE_CONNECTED = 3;
    private static final int NETWORK_UTILS_CONNECTION_STATE_SUSPENDED = 4;
    private static final int NETWORK_UTILS_CONNECTION_STATE_UNKNOWN = 5;

    /**
     * Codes returned by getSimState, numbered from 1; any platform SIM state without its own case
     * maps to UNKNOWN.
     */
    public static final int NETWORK_UTILS_SIM_STATE_UNKNOWN = 1;
    public static final int NETWORK_UTILS_SIM_STATE_ABSENT = 2;
    public static final int NETWORK_UTILS_SIM_STATE_PIN_REQUIRED = 3;
    public static final int NETWORK_UTILS_SIM_STATE_PUK_REQUIRED = 4;
    public static final int NETWORK_UTILS_SIM_STATE_NETWORK_LOCKED = 5;
    @VisibleForTesting
    public static final int NETWORK_UTILS_SIM_STATE_READY = 6;

    /**
     * Returned by getWifiSignalStrength when no RSSI is read: permission missing, no WifiInfo, or
     * no current Wi-Fi association.
     */
    private static final int WIFI_SIGNAL_STRENGTH_UNDEFINED = 0;

    /**
     * WifiInfo.getNetworkId() gives -1 when the device is not associated with a network, so the
     * RSSI is ignored in that case.
     */
    private static final int NO_CURRENTLY_CONNECTED_WIFI_NETWORK = -1;
    /**
     * Member names resolved by reflection in isMobileHotSpotEnabled; if either cannot be found on
     * the device, that method returns UNKNOWN.
     */
    private static final String WIFI_AP_STATE_METHOD = "getWifiApState";
    private static final String WIFI_AP_STATE_ENABLED_FIELD_NAME = "WIFI_AP_STATE_ENABLED";

    /**
     * Source of SIM presence, SIM state, network type and roaming. Every telephony-based method
     * dereferences it, so it must be set before they run.
     */
    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    /**
     * Used only to log the execution time in checkDataConnection.
     */
    @Inject
    public SystemClockPeriod systemClockPeriod;


    /**
     * Requests field injection from the app-wide component during construction, so an instance
     * created with new also gets both fields.
     */
    @Inject
    public CommonNetworkUtils() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Walks every network the ConnectivityManager reports and returns the first NetworkInfo whose
     * legacy type equals networkType, e.g. ConnectivityManager.TYPE_WIFI. Networks whose info is
     * null are skipped. The result is null when nothing matches or the array is empty.
     */
    private NetworkInfo getNetworkInfo(ConnectivityManager connectivityManager, int networkType) {
        NetworkInfo networkInfo = null;
        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network : networks) {
            networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && networkType == networkInfo.getType()) {
                return networkInfo;
            }
        }
        return null;
    }

    /**
     * Returns 0 when Wi-Fi is connected. Otherwise it returns 0 if isDataConnectionAvailable
     * (roaming check on) is true, and the resource id of the no-data message if not, so callers
     * can show a non-zero result as text directly.
     */
    public int checkDataConnection(Context context) {
        int checkDataResult = CHECK_DATA_RESULT_SUCCESS;
        boolean isWiFiTurnedOn = isWiFiConnected(context);
        if (!isWiFiTurnedOn) {
            boolean isDataConnTurnedOn = isDataConnectionAvailable(context);
            if (!isDataConnTurnedOn) {
                checkDataResult = R.string.data_connection_no_data_connection;
            }
        }
        // Logged on every call, whichever branch produced the result.
        Timber.i("checkDataConnection(): Execution time %s", systemClockPeriod.getDuration());
        return checkDataResult;
    }

    /**
     * Names the transport of the active network. The checks run in a fixed order, so a network
     * carrying several transports is reported as the first one matched; for example, Wi-Fi plus
     * VPN gives TRANSPORT_WIFI. Returns null when there are no capabilities for the active network
     * or none of the listed transports is present.
     */
    public String getActiveNetwork(final Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities =  connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        if(networkCapabilities!=null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "TRANSPORT_CELLULAR";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "TRANSPORT_WIFI";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "TRANSPORT_ETHERNET";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                return "TRANSPORT_LOWPAN";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return "TRANSPORT_VPN";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                return "TRANSPORT_BLUETOOTH";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                return "TRANSPORT_WIFI_AWARE";
            }

        }
        return null;
    }
    /**
     * Passes the platform's active NetworkInfo through unchanged; it is null when no network is
     * active.
     */
    public NetworkInfo getActiveNetworkInfo(final Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Same transport order as getActiveNetwork, but returns the NetworkCapabilities transport
     * constant. -1 covers both a missing active network and a transport not in the list.
     */
    public Integer getConnectionType(final Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities =  connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        if(networkCapabilities!=null){
            if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                return NetworkCapabilities.TRANSPORT_CELLULAR;
            }else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                return NetworkCapabilities.TRANSPORT_WIFI;
            }else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)){
                return NetworkCapabilities.TRANSPORT_ETHERNET;
            }else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)){
                return NetworkCapabilities.TRANSPORT_LOWPAN;
            }else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)){
                return NetworkCapabilities.TRANSPORT_VPN;
            }else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)){
                return NetworkCapabilities.TRANSPORT_BLUETOOTH;
            }else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)){
                return NetworkCapabilities.TRANSPORT_WIFI_AWARE;
            }else {
                return -1;
            }
        }
        return -1;

    }

    /**
     * Without a SIM the result is DISCONNECTED and ConnectivityManager is not queried. Otherwise
     * the mobile NetworkInfo state is mapped, and a missing mobile network also counts as
     * DISCONNECTED.
     */
    public int getDataConnectionState(Context context) {
        int dataConnectionState = NETWORK_UTILS_CONNECTION_STATE_UNKNOWN;
        boolean isSimInstalled = sharedTelephonyManager.isSimInstalled();
        if (!isSimInstalled) {
            dataConnectionState = NETWORK_UTILS_CONNECTION_STATE_DISCONNECTED;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileNetworkInfo = getMobileNetworkInfo(connectivityManager);
            if (mobileNetworkInfo == null)
                dataConnectionState = NETWORK_UTILS_CONNECTION_STATE_DISCONNECTED;
            else
                switch (mobileNetworkInfo.getState()) {
                    case CONNECTED:
                        dataConnectionState = NETWORK_UTILS_CONNECTION_STATE_CONNECTED;
                        break;
                    case CONNECTING:
                        dataConnectionState = NETWORK_UTILS_CONNECTION_STATE_CONNECTING;
                        break;
                    case SUSPENDED:
                        dataConnectionState = NETWORK_UTILS_CONNECTION_STATE_SUSPENDED;
                        break;
                    case UNKNOWN:
                        dataConnectionState = NETWORK_UTILS_CONNECTION_STATE_UNKNOWN;
                        break;
                    // DISCONNECTED and any state without its own case both give DISCONNECTED, not
                    // UNKNOWN.
                    case DISCONNECTED:
                    default:
                        dataConnectionState = NETWORK_UTILS_CONNECTION_STATE_DISCONNECTED;
                        break;
                }
        }
        return dataConnectionState;
    }

    /**
     * Unlike getNetworkType, returns the raw TelephonyManager network type without mapping.
     */
    public int getDataNetworkType() {
        return sharedTelephonyManager.getNetworkType();
    }

    /**
     * First network whose legacy type is TYPE_MOBILE, or null. Shared by the connection-state and
     * data-availability checks.
     */
    public NetworkInfo getMobileNetworkInfo(ConnectivityManager connectivityManager) {
        return getNetworkInfo(connectivityManager, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Translates the raw TelephonyManager type into this class's codes; for example,
     * NETWORK_TYPE_LTE becomes 16 and NETWORK_TYPE_NR becomes 21. A value with no case keeps the
     * initial code 1, UNKNOWN.
     */
    public int getNetworkType() {
        int ret = NETWORK_UTILS_NETWORK_TYPE_UNKNOWN;
        int networkType = sharedTelephonyManager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                ret = NETWORK_UTILS_NETWORK_TYPE_UNKNOWN;
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                ret = NETWORK_UTILS_NETWORK_TYPE_GPRS;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                ret = NETWORK_UTILS_NETWORK_TYPE_EDGE;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                ret = NETWORK_UTILS_NETWORK_TYPE_UMTS;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                ret = NETWORK_UTILS_NETWORK_TYPE_CDMA;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                ret = NETWORK_UTILS_NETWORK_TYPE_EVDO0;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                ret = NETWORK_UTILS_NETWORK_TYPE_EVDOA;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                ret = NETWORK_UTILS_NETWORK_TYPE_1XRTT;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                ret = NETWORK_UTILS_NETWORK_TYPE_HSDPA;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                ret = NETWORK_UTILS_NETWORK_TYPE_HSUPA;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                ret = NETWORK_UTILS_NETWORK_TYPE_HSPA;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                ret = NETWORK_UTILS_NETWORK_TYPE_IDEN;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                ret = NETWORK_UTILS_NETWORK_TYPE_EHRPD;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                ret = NETWORK_UTILS_NETWORK_TYPE_EVDOB;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                ret = NETWORK_UTILS_NETWORK_TYPE_HSPA_PLUS;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                ret = NETWORK_UTILS_NETWORK_TYPE_LTE;
                break;
            case TelephonyManager.NETWORK_TYPE_GSM:
                ret = NETWORK_UTILS_NETWORK_TYPE_GSM;
                break;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                ret = NETWORK_UTILS_NETWORK_TYPE_TD_SCDMA;
                break;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                ret = NETWORK_UTILS_NETWORK_TYPE_IWLAN;
                break;
            case 19: // no public TelephonyManager constant for this value
                ret = NETWORK_UTILS_NETWORK_TYPE_SEARCHING;
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                ret = NETWORK_UTILS_NETWORK_TYPE_NR;
                break;
        }

        return ret;
    }

    /**
     * Each listed platform SIM state maps to one class code. SIM_STATE_UNKNOWN and every value
     * without a case become NETWORK_UTILS_SIM_STATE_UNKNOWN (1).
     */
    public int getSimState() {
        int simState;
        switch (sharedTelephonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:
                simState = NETWORK_UTILS_SIM_STATE_ABSENT;
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                simState = NETWORK_UTILS_SIM_STATE_NETWORK_LOCKED;
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                simState = NETWORK_UTILS_SIM_STATE_PIN_REQUIRED;
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                simState = NETWORK_UTILS_SIM_STATE_PUK_REQUIRED;
                break;
            case TelephonyManager.SIM_STATE_READY:
                simState = NETWORK_UTILS_SIM_STATE_READY;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
            default:
                simState = NETWORK_UTILS_SIM_STATE_UNKNOWN;
        }
        return simState;
    }

    /**
     * @param context the {@link Context}
     * @return wifi signal strength
     * Acquire the "RSSI" number to determine the current strength of the WiFi signal.
     * In Android, this value is measured in "dBm", which is the power ratio of the measured power
     * to a reference level. Returns 0 when no WiFi network is connected or the permission is missing.
     */
    public int getWifiSignalStrength(@NonNull Context context) {
        int dataRssi = WIFI_SIGNAL_STRENGTH_UNDEFINED;

        WifiInfo info = null;
        // Without ACCESS_WIFI_STATE the WifiManager is never queried, info stays null and the
        // method returns 0.
        PermissionUtil permissionUtil = new PermissionUtil();

        if (permissionUtil.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            WifiManager manager = ManagerUtils.getWiFiManager(context);
            info = manager.getConnectionInfo();
        } else {
            Timber.d("permission %s %s", Manifest.permission.ACCESS_WIFI_STATE, " not granted");
        }

        // A network id of -1 means no current association, so the 0 default is kept even though
        // WifiInfo exists.
        if (info != null && info.getNetworkId() != NO_CURRENTLY_CONNECTED_WIFI_NETWORK) {
            dataRssi = info.getRssi();
        }

        return dataRssi;
    }

    /**
     * Checks if the phone is in airplane mode
     *
     * @return {@code true} if the airplane mode is on
     */
    public boolean isAirplaneModeOn(Context context) {
        return SettingsReader.isAirplaneModeOn(context);
    }

    /**
     * Same as isDataConnectionAvailable(context, true), so GSM roaming makes the result false.
     */
    public boolean isDataConnectionAvailable(Context context) {
        return isDataConnectionAvailable(context, true);
    }

    /**
     * mobileNetworkInfo must not be null. True only when mobile is both available and connected
     * while Wi-Fi is not connected.
     */
    public boolean isDataConnectionAvailableAndWifiNot(Context context, NetworkInfo mobileNetworkInfo) {
        return mobileNetworkInfo.isAvailable() &&
                mobileNetworkInfo.isConnected() &&
                !isWiFiConnected(context);
    }

    /**
     * Returns false at once when no SIM is installed. If DeviceUtils.isQDevice() is true, the
     * active network counts when it has a cellular or ethernet transport; on other devices, the
     * mobile NetworkInfo must be connected or connecting. Unlike isDataConnectionAvailable, this
     * ignores the mobile data setting and roaming.
     */
    public boolean isDataConnectionTurnedOn(Context context) {
        boolean ret = false;
        boolean isSimInstalled = sharedTelephonyManager.isSimInstalled();
        if (!isSimInstalled) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if (DeviceUtils.isQDevice()) {
                NetworkCapabilities networkCapabilities =  connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if(networkCapabilities!=null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        ret = true;
                    }
                }
            } else {
                NetworkInfo mobileNetworkInfo = getMobileNetworkInfo(connectivityManager);
                if (mobileNetworkInfo != null && mobileNetworkInfo.isConnectedOrConnecting()) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Reads the mobile data setting through SettingsReader and logs it;
     * isWifiAndDataConnectedAndEnabled uses it as its last condition.
     */
    public boolean isDataEnabled(Context context) {
        boolean ret = SettingsReader.isMobileDataEnabled(context);
        Timber.d("DataEnabled: " + ret);
        return ret;
    }

    /**
     * Reads the WIFI_AP_STATE_ENABLED constant and calls getWifiApState on the WifiManager, both
     * by reflection, then compares them. Equal gives ENABLED and any other value gives DISABLED.
     * Any exception, such as a missing member, denied access or a null WifiManager, is logged and
     * gives UNKNOWN.
     */
    public MobileHotspotStatus isMobileHotSpotEnabled(@NonNull Context context) {
        MobileHotspotStatus mobileHotspotStatus;
        int actual;
        int expected;
        try {
            Field wifiApStateField = WifiManager.class.getField(WIFI_AP_STATE_ENABLED_FIELD_NAME);
            // The field is static, so the object passed to getInt is ignored.
            expected = wifiApStateField.getInt(WifiManager.class);
            WifiManager wifiManager = ManagerUtils.getWiFiManager(context);
            Method method = wifiManager.getClass().getMethod(WIFI_AP_STATE_METHOD);
            // invoke returns an Object; the cast unboxes it to int and throws on null or another
            // type, which the catch turns into UNKNOWN.
            actual = (int) method.invoke(wifiManager);
        } catch (Exception e) {
            Timber.e(e);
            mobileHotspotStatus = MobileHotspotStatus.UNKNOWN;
            return mobileHotspotStatus;
        }
        if (actual != expected) {
            mobileHotspotStatus = MobileHotspotStatus.DISABLED;
        } else {
            mobileHotspotStatus = MobileHotspotStatus.ENABLED;
        }
        return mobileHotspotStatus;
    }

    /**
     * With roamingCheck false the result is true without asking telephony. With it true, the
     * result is true only when SharedTelephonyManager reports no GSM roaming.
     */
    public boolean isNotInRoaming(boolean roamingCheck) {
        boolean ret = !roamingCheck || !sharedTelephonyManager.isInGsmRoaming();
        Timber.d("NotInRoaming: " + ret + " [roamingCheck: " + roamingCheck + "]");
        return ret;
    }

    /**
     * A network that is still connecting also counts as online; a null active network gives false.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Reads "data_roaming" from Settings.System with a default of 0, so a missing entry reads as
     * disabled and any non-zero value as enabled.
     */
    public boolean isRoamingDataEnabled(Context context) {
        int value = Settings.System.getInt(context.getContentResolver(), "data_roaming",0);
        return value != 0;
    }

    /**
     * Linear conversion with no range check; for example, asu 31 gives 2 * 31 - 113 = -51 dBm, and
     * asu 0 gives -113.
     */
    public int asu2dbm(int asu) {
        return ASU_2_DBM_MULTIPLIER * asu + ASU_2_DBM_BASE;
    }

    /**
     * Check if wifi scanning is always available.
     *
     * @param context the {@link Context}
     * @return true if the wifi scanning is always available; false, if not or the permission is missing
     */
    public boolean isScanAlwaysAvailable(@NonNull Context context) {
        // Stays false without ACCESS_WIFI_STATE, since the WifiManager is then never queried.
        boolean isAllowed = false;

        PermissionUtil permissionUtil = new PermissionUtil();
        if (permissionUtil.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            WifiManager manager = ManagerUtils.getWiFiManager(context);
            isAllowed = manager.isScanAlwaysAvailable();
        }

        return isAllowed;
    }

    /**
     * Short-circuits, so the SIM-based data check runs only when Wi-Fi is not connected.
     */
    public boolean isWiFiAvailableOrDataConnectionTurnedOn(Context context) {
        return isWiFiConnected(context) || isDataConnectionTurnedOn(context);
    }

    /**
     * Checks if the network is connected via WiFi
     *
     * @return {@code true} if the network is connected else {@code false}
     */
    public boolean isWiFiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean ret = false;
        if (connectivityManager == null) {
            ret = false;
        } else {
            // On this path only the active network is checked, so a connected Wi-Fi that is not
            // the active network reads as false. The other path accepts any Wi-Fi NetworkInfo that
            // is available and connected.
            if (DeviceUtils.isQDevice()) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities == null) {
                    ret = false;
                } else {
                    ret = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                }
            } else {
                NetworkInfo networkInfo = getNetworkInfo(connectivityManager, ConnectivityManager.TYPE_WIFI);
                ret = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
                Timber.d("WiFiConnected: " + ret + " [NetworkInfo: " + networkInfo + "]");
            }
        }
        return ret;
    }

    /**
     * Checks if the Wi-Fi is enabled or disabled
     *
     * @param context a {@link Context}
     * @return {@code true} if Wi-Fi is enabled
     */
    public boolean isWiFiEnabled(@NonNull Context context) {
        return ManagerUtils.getWiFiManager(context).isWifiEnabled();
    }

    /**
     * Roaming check on: while in GSM roaming, the result can be true only through Wi-Fi.
     */
    public boolean isWiFiOrDataConnectionAvailable(Context context) {
        return isWiFiOrDataConnectionAvailable(context, true);
    }

    /**
     * mobileNetworkInfo must not be null. Unlike isDataConnectionAvailableAndWifiNot, mobile only
     * needs to be available or connected, but Wi-Fi must be connected and the mobile data setting
     * must be on.
     */
    public boolean isWifiAndDataConnectedAndEnabled(Context context, NetworkInfo mobileNetworkInfo) {
        return isWiFiConnected(context) &&
                (mobileNetworkInfo.isAvailable() || mobileNetworkInfo.isConnected()) &&
                isDataEnabled(context);
    }

    /**
     * Checks if the network is connected via data connection
     *
     * @param roamingCheck check, if in roaming
     * @return {@code true} if the network is connected else {@code false}
     */
    public boolean isDataConnectionAvailable(Context context, boolean roamingCheck) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetworkInfo = getMobileNetworkInfo(connectivityManager);
        boolean isDataAvailable = false;
        // A missing mobile network gives false even when Wi-Fi is connected.
        if (mobileNetworkInfo != null) {
            // Example: Wi-Fi connected, mobile available but not connected, data setting on. The
            // first check fails on Wi-Fi, the second passes, and the result then depends only on
            // isNotInRoaming.
            if (isDataConnectionAvailableAndWifiNot(context, mobileNetworkInfo) ||
                    isWifiAndDataConnectedAndEnabled(context, mobileNetworkInfo)) {
                // Both positive paths still go through the roaming check, so roamingCheck true
                // plus GSM roaming gives false.
                isDataAvailable = isNotInRoaming(roamingCheck);
            }
        }

        Timber.d("DataConnectionAvailable: " + isDataAvailable + " [NetworkInfo: " + mobileNetworkInfo + "]");
        return isDataAvailable;
    }

    /**
     * Checks if the network is connected via WiFi or data connection
     *
     * @param roamingCheck check, if in roaming
     * @return {@code true} if the network is connected else {@code false}
     */
    public boolean isWiFiOrDataConnectionAvailable(Context context, boolean roamingCheck) {
        // Wi-Fi is tried first, so roamingCheck matters only when Wi-Fi is not connected.
        return isWiFiConnected(context) || isDataConnectionAvailable(context, roamingCheck);
    }
}
