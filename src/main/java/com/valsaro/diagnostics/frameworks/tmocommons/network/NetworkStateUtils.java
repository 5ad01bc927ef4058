/*
 * Classifies a NetworkInfo into a NetworkState and parses string codes back into NetworkState.
 * fromNetworkInfo checks, in order, for missing or unavailable info, then data roaming via
 * SharedTelephonyManager. After that it either asks DeviceUtils.getNetworkType(context), when
 * DeviceUtils.isQDevice() is true, or matches the info's subtype against two fixed lists. The
 * injected Context is used only on the DeviceUtils path.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.network;

import android.content.Context;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import javax.inject.Inject;

public class NetworkStateUtils {

    /**
     * Subtypes classed as GENERATION_2; any subtype in neither list becomes GENERATION_4.
     */
    private static final int[] GENERATION_2_TYPES = {
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_IDEN

    };

    private static final int[] GENERATION_3_TYPES = {
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_UMTS
    };

    @Inject
    public Context context;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public NetworkStateUtils() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Linear scan that stops at the first match; an empty array gives false.
     */
    private boolean containsType(int[] types, int type) {
        boolean result = false;
        for (int t : types) {
            if (t == type) {
                result = true;
                break;
            }
        }
        return result;
    }

    public NetworkState fromNetworkInfo(NetworkInfo networkInfo) {
        NetworkState result;
        if (networkInfo == null || !networkInfo.isAvailable()) {
            result = NetworkState.NONE;
        } else {
            // Roaming is checked before any generation, so a roaming network is reported as
            // ROAMING whatever its subtype.
            if (sharedTelephonyManager.isInDataRoaming(networkInfo)) {
                result = NetworkState.ROAMING;
            } else if (DeviceUtils.isQDevice()) {
                result = DeviceUtils.getNetworkType(context);
            } else {
                int networkType = networkInfo.getSubtype();
                if (containsType(GENERATION_2_TYPES, networkType)) {
                    result = NetworkState.GENERATION_2;
                } else if (containsType(GENERATION_3_TYPES, networkType)) {
                    result = NetworkState.GENERATION_3;
                } else {
                    // Any subtype in neither list lands here, e.g. NETWORK_TYPE_LTE,
                    // NETWORK_TYPE_HSPAP or NETWORK_TYPE_UNKNOWN, so this path never yields
                    // GENERATION_5 or UNKNOWN.
                    result = NetworkState.GENERATION_4;
                }
            }
        }
        return result;
    }

    /**
     * Exact, case-sensitive match on the code: "3g" gives GENERATION_3, while "3G" or null gives
     * null, not UNKNOWN.
     */
    public NetworkState parse(String code) {
        NetworkState result = null;
        for (NetworkState networkState : NetworkState.values()) {
            if (networkState.getCode().equals(code)) {
                result = networkState;
                break;
            }
        }
        return result;
    }
}
