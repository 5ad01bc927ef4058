/*
 * Collects the device's mobile network type and cell signal strength into a NetworkInfo object.
 * getNetworkInformation calls getNetworkType, which maps the TelephonyManager network type to an
 * integer code. It also calls getCellSignalStrength, which reads a dBm value from the first WCDMA,
 * GSM or LTE cell the device reports, and stores that strength as a decimal string. A single
 * NetworkInfo is created per NetworkInformation and overwritten on every call, so results returned
 * earlier from the same instance change as well.
 */
package com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents.networkinfoevent;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.List;

@SuppressWarnings("unused")
public class NetworkInformation {
    private NetworkInfo networkInfo;

    public NetworkInformation() {
        networkInfo = new NetworkInfo();
    }

    /**
     * Returns 0 when coarse location permission is missing, when no cell info is available, or
     * when no listed cell is WCDMA, GSM or LTE; otherwise it returns the dBm of the first such
     * cell in list order.
     */
    private static int getCellSignalStrength(Context context) {
        int signalStrength = 0;
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        // getAllCellInfo needs location permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
            // getAllCellInfo can return null, so a null list and an empty list both fall through
            // to the final return of 0.
            if (cellInfoList != null && cellInfoList.size() > 0) {

                // Cells of other types, such as CDMA, are skipped; the loop stops at the first
                // matching cell without checking whether it is the registered one.
                for (int cellId = 0; cellId < cellInfoList.size(); cellId++) {
                    if (cellInfoList.get(cellId) instanceof CellInfoWcdma) {
                        CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfoList.get(cellId);
                        // Gets the SignalStrength object
                        CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
                        // Get the signal strengths value e.g. -75
                        signalStrength = cellSignalStrengthWcdma.getDbm();
                        return signalStrength;
                    } else if (cellInfoList.get(cellId) instanceof CellInfoGsm) {
                        CellInfoGsm cellInfogsm = (CellInfoGsm) cellInfoList.get(cellId);
                        // Gets the SignalStrength object
                        CellSignalStrengthGsm cellSignalStrengthGsm = cellInfogsm.getCellSignalStrength();
                        // Get the signal strengths value e.g. -75
                        signalStrength = cellSignalStrengthGsm.getDbm();
                        return signalStrength;
                    } else if (cellInfoList.get(cellId) instanceof CellInfoLte) {
                        final CellInfoLte cellInfoLte =
                                (CellInfoLte) cellInfoList.get(cellId);
                        // Gets the SignalStrength object
                        final CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
                        // Get the signal strengths value e.g. -75
                        signalStrength = cellSignalStrengthLte.getDbm();
                        return signalStrength;
                    }
                }
            }
        } else {
            return 0;
        }

        return signalStrength;
    }

    /**
     * Maps the platform network type to this class's own integer codes; when TelephonyManager is
     * unavailable the type stays 0 and maps to 0.
     */
    private int getNetworkType(Context context) {
        int networkType = 0;

        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);

        //This is what kind of network the device is connected to
        if (telephonyManager != null) {
            networkType = telephonyManager.getNetworkType();
        }
        // Each case replaces the platform constant with a fixed code, e.g. NETWORK_TYPE_LTE
        // becomes 13. NETWORK_TYPE_1xRTT and NETWORK_TYPE_EVDO_B both become 7, so the two cannot
        // be told apart afterwards.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                networkType = 7;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                networkType = 4;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                networkType = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                networkType = 14;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                networkType = 5;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                networkType = 6;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkType = 7;
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                networkType = 1;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                networkType = 8;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                networkType = 10;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                networkType = 15;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                networkType = 9;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkType = 11;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkType = 13;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                networkType = 3;
                break;
            // Raw value 16 has no named constant here and passes through unchanged.
            case 16:
                networkType = 16;
                break;

            // Any value not listed above, such as 20, becomes 0, the same as an unknown type.
            default:
                networkType = 0;
        }

        return networkType;
    }

    public NetworkInfo getNetworkInformation(Context context) {
        networkInfo.setNetworkType(getNetworkType(context));
        // The dBm value is stored as text, so a reading of -75 becomes the string "-75" and a
        // missing reading becomes "0".
        networkInfo.setNetworkStrength(Integer.toString(getCellSignalStrength(context)));
        return networkInfo;
    }
}
