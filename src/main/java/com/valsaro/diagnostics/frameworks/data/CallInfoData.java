/*
 * Holds one snapshot of call and radio conditions as a mutable, serializable value object:
 * timestamp, dialed digits, serving-cell ids, signal readings, SIM, data and network states, a
 * Wi-Fi flag, coordinates and neighbor-cell signal values. Fields are filled either by the
 * fifteen-argument constructor or by setters after the no-argument constructor. The constructor
 * never sets the neighbor array, so it stays null until setNeighborCellRssi is called. equals and
 * hashCode read the same sixteen fields, so equal instances hash alike. The neighbor array is
 * copied on both set and get, so callers never share it with the object.
 */
package com.valsaro.diagnostics.frameworks.data;

import java.io.Serializable;
import java.util.Arrays;

public class CallInfoData implements Serializable {

    /**
     * Fixed serialization version: serialized instances only deserialize into a class declaring
     * the same value, so changing it makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 100L;

    private long mTimeStamp;
    private String mDialedDigit;
    private long mCellId;
    private int mDbm;   // signal strength in dBm
    private int mAsu;   // GSM signal strength

    private String mMcc;
    private String mMnc;

    private int mLac;
    private boolean mRoamingState;
    private int mDataState;
    private int mSimState;
    private int mNetworkType;

    private boolean mWifiConnectedState;

    /**
     * Coordinates are kept as strings and compared by string equality, so "1.0" and "1.00" count
     * as different positions.
     */
    private String mLongitude;
    private String mLatitude;

    private int[] mNeighborCellRssi; //Neighbor cell signal strength

    /**
     * Leaves every field at its Java default (0, false, null) for filling through the setters.
     */
    public CallInfoData() {

    }


    /**
     * Returns true when the coordinates differ, not when they match. A null and a non-null value
     * differ, two nulls match, and otherwise String.equals decides. A latitude mismatch returns at
     * once without checking longitude; for example, latitudes "47.6" and "47.6" with longitudes
     * null and "-122.3" give true.
     */
    private boolean checkCoordinatesEquality(CallInfoData other) {
        if (mLatitude == null) {
            if (other.mLatitude != null) {
                return true;
            }
        } else if (!mLatitude.equals(other.mLatitude)) {
            return true;
        }
        if (mLongitude == null) {
            return other.mLongitude != null;
        } else {
            return !mLongitude.equals(other.mLongitude);
        }
    }

    /**
     * Compares all sixteen fields, primitives with != and strings null-safely, and returns false
     * at the first mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes rather than using instanceof means a subclass instance is never
        // equal to a plain CallInfoData, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        CallInfoData other = (CallInfoData) obj;
        if (mAsu != other.mAsu)
            return false;
        if (mCellId != other.mCellId)
            return false;
        if (mDataState != other.mDataState)
            return false;
        if (mDbm != other.mDbm)
            return false;
        if (mDialedDigit == null) {
            if (other.mDialedDigit != null)
                return false;
        } else if (!mDialedDigit.equals(other.mDialedDigit))
            return false;
        if (mLac != other.mLac)
            return false;
        // The helper's true means the coordinates differ, hence the early false.
        if (checkCoordinatesEquality(other)) return false;
        if (mMcc == null) {
            if (other.mMcc != null)
                return false;
        } else if (!mMcc.equals(other.mMcc))
            return false;
        if (mMnc == null) {
            if (other.mMnc != null)
                return false;
        } else if (!mMnc.equals(other.mMnc))
            return false;
        // Arrays.equals compares contents element by element and treats two null arrays as equal,
        // so separately cloned copies with the same readings still match.
        if (!Arrays.equals(mNeighborCellRssi, other.mNeighborCellRssi))
            return false;
        if (mNetworkType != other.mNetworkType)
            return false;
        if (mRoamingState != other.mRoamingState)
            return false;
        if (mSimState != other.mSimState)
            return false;
        if (mTimeStamp != other.mTimeStamp)
            return false;
        if (mWifiConnectedState != other.mWifiConnectedState)
            return false;
        return true;
    }

    public int getAsu() {
        return mAsu;
    }

    public long getCellId() {
        return mCellId;
    }

    public int getDataState() {
        return mDataState;
    }

    public int getDbm() {
        return mDbm;
    }

    public String getDialedDigit() {
        return mDialedDigit;
    }

    public int getLac() {
        return mLac;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getMcc() {
        return mMcc;
    }

    public String getMnc() {
        return mMnc;
    }

    /**
     * Hands out a copy so callers can't alter the stored readings; a null array is returned as
     * null.
     */
    public int[] getNeighborCellRssi() {
        if (mNeighborCellRssi == null) {
            return null;
        }
        return mNeighborCellRssi.clone();
    }

    public int getNetworkType() {
        return mNetworkType;
    }

    public boolean getRoamingState() {
        return mRoamingState;
    }

    public int getSimState() {
        return mSimState;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public boolean getWifiConnectedState() {
        return mWifiConnectedState;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares. Each step multiplies the running result by
        // 31 before adding the next field's hash, so objects equal under equals always get the
        // same hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + mAsu;
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, the same as
        // Long.hashCode; for example, cell id 0x100000002 gives 1 ^ 2 = 3.
        result = prime * result + (int) (mCellId ^ (mCellId >>> 32));
        result = prime * result + mDataState;
        result = prime * result + mDbm;
        result = prime * result + ((mDialedDigit == null) ? 0 : mDialedDigit.hashCode());
        result = prime * result + mLac;
        result = prime * result + ((mLatitude == null) ? 0 : mLatitude.hashCode());
        result = prime * result + ((mLongitude == null) ? 0 : mLongitude.hashCode());
        result = prime * result + ((mMcc == null) ? 0 : mMcc.hashCode());
        result = prime * result + ((mMnc == null) ? 0 : mMnc.hashCode());
        result = prime * result + Arrays.hashCode(mNeighborCellRssi);
        result = prime * result + mNetworkType;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (mRoamingState ? 1231 : 1237);
        result = prime * result + mSimState;
        result = prime * result + (int) (mTimeStamp ^ (mTimeStamp >>> 32));
        result = prime * result + (mWifiConnectedState ? 1231 : 1237);
        return result;
    }

    public void setAsu(int asu) {
        mAsu = asu;
    }

    public void setCellId(long loc) {
        mCellId = loc;
    }

    public void setDataState(int dataState) {
        mDataState = dataState;
    }

    public void setDbm(int dbm) {
        mDbm = dbm;
    }

    public void setDialedDigit(String dialedDigit) {
        mDialedDigit = dialedDigit;
    }

    public void setLac(int lac) {
        mLac = lac;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public void setMcc(String mcc) {
        mMcc = mcc;
    }

    public void setMnc(String mnc) {
        mMnc = mnc;
    }

    /**
     * Stores a copy so later changes to the caller's array don't reach this object; null clears
     * the readings.
     */
    public void setNeighborCellRssi(int[] neighborCellRssi) {
        if (neighborCellRssi != null) {
            mNeighborCellRssi = neighborCellRssi.clone();
        } else {
            mNeighborCellRssi = null;
        }
    }

    public void setNetworkType(int networkType) {
        mNetworkType = networkType;
    }

    public void setRoamingState(boolean roamingState) {
        mRoamingState = roamingState;
    }

    public void setSimState(int simState) {
        mSimState = simState;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    public void setWifiConnectedState(boolean wifiConnectedState) {
        mWifiConnectedState = wifiConnectedState;
    }

    /**
     * Lists every field except the neighbor-cell array.
     */
    @Override
    public String toString() {
        return "CallInfoData [mTimeStamp=" + mTimeStamp + ", mDialedDigit=" + mDialedDigit + ", mCellId=" + mCellId
                + ", mDbm=" + mDbm + ", mAsu=" + mAsu + ", mMcc=" + mMcc + ", mMnc=" + mMnc + ", mLac=" + mLac
                + ", mRoamingState=" + mRoamingState + ", mDataState=" + mDataState + ", mSimState=" + mSimState
                + ", mNetworkType=" + mNetworkType + ", mWifiConnectedState=" + mWifiConnectedState + ", mLongitude="
                + mLongitude + ", mLatitude=" + mLatitude + "]";
    }

    /**
     * Sets every field except the neighbor-cell array, which stays null; loc becomes the cell id.
     */
    public CallInfoData(long timeStamp, String dialedDigit, long loc, int dbm, int asu, String mcc, String mnc,
                        int lac, boolean roamingState, int dataState, int simState, int networkType,
                        boolean wifiConnectedState, String longitude, String latitude) {
        mTimeStamp = timeStamp;
        mDialedDigit = dialedDigit;
        mCellId = loc;
        mDbm = dbm;
        mAsu = asu;
        mMcc = mcc;
        mMnc = mnc;
        mLac = lac;
        mRoamingState = roamingState;
        mDataState = dataState;
        mSimState = simState;
        mNetworkType = networkType;
        mWifiConnectedState = wifiConnectedState;
        mLongitude = longitude;
        mLatitude = latitude;
    }
}
