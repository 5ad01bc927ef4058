/*
 * Reduces a platform cell record to two numbers: a signal level and a cell identifier. Each radio
 * type supplies these numbers differently. fromCellInfo checks the CDMA, LTE, GSM and WCDMA
 * subclasses in turn for both values. fromNeighboringCellInfo copies the values that the
 * neighbouring-cell record reports directly.
 */
package com.valsaro.diagnostics.devicehealth.util;

import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.NeighboringCellInfo;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import timber.log.Timber;

public class CellInfo {
    /**
     * For the four known types this is a dBm reading. For a neighbouring-cell record it is
     * whatever getRssi returns. For any other type it is 99.
     */
    private int rssi;

    /**
     * For CDMA this holds the network id, not a cell id. Unknown types give -1.
     */
    private int cid;

    private CellInfo(int rssi, int cid) {
        this.rssi = rssi;
        this.cid = cid;
    }

    @NonNull
    public static CellInfo fromCellInfo(@NonNull android.telephony.CellInfo neighboringCellInfo) {
        Constraints.throwIfNull(neighboringCellInfo);
        return new CellInfo(obtainRssi(neighboringCellInfo), obtainCid(neighboringCellInfo));
    }

    @NonNull
    public static CellInfo fromNeighboringCellInfo(@NonNull NeighboringCellInfo neighboringCellInfo) {
        // Reads getRssi and getCid straight from the record, without the type checks used for
        // android.telephony.CellInfo.
        return new CellInfo(neighboringCellInfo.getRssi(), neighboringCellInfo.getCid());
    }

    /**
     * The type checks run in a fixed order and the first match wins; for example, an LTE record
     * returns getCi(). Any subclass other than the four listed falls to the last branch, is logged
     * and gets -1.
     */
    private static int obtainCid(@NonNull android.telephony.CellInfo cellInfo) {
        if (cellInfo instanceof CellInfoCdma) {
            return ((CellInfoCdma) cellInfo).getCellIdentity().getNetworkId();
        } else if (cellInfo instanceof CellInfoLte) {
            return ((CellInfoLte) cellInfo).getCellIdentity().getCi();
        } else if (cellInfo instanceof CellInfoGsm) {
            return ((CellInfoGsm) cellInfo).getCellIdentity().getCid();
        } else if (cellInfo instanceof CellInfoWcdma) {
            return ((CellInfoWcdma) cellInfo).getCellIdentity().getCid();
        } else {
            Timber.e("Unknown cell info type: " + cellInfo.getClass().getName() + " Returned default cid: -1");
            return -1;
        }
    }

    /**
     * Uses the same type order as obtainCid. The fallback of 99 is logged with the class name so
     * unknown types can be found.
     */
    private static int obtainRssi(@NonNull android.telephony.CellInfo cellInfo) {
        if (cellInfo instanceof CellInfoCdma) {
            return ((CellInfoCdma) cellInfo).getCellSignalStrength().getCdmaDbm();
        } else if (cellInfo instanceof CellInfoLte) {
            return ((CellInfoLte) cellInfo).getCellSignalStrength().getDbm();
        } else if (cellInfo instanceof CellInfoGsm) {
            return ((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm();
        } else if (cellInfo instanceof CellInfoWcdma) {
            return ((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm();
        } else {
            Timber.e("Unknown cell info type: " + cellInfo.getClass().getName() + " Returned default rssi: 99");
            return 99;
        }
    }

    public int getCid() {
        return cid;
    }

    public int getRssi() {
        return rssi;
    }
}
