/*
 * Holds one GSM cell's identity (MCC, MNC, cell id, LAC) and its signal readings, filled either
 * from an Android CellInfoGsm or through setters and Gson. Equality and hashing combine BaseCell's
 * dbm, asu and cellType with mcc, mnc, cellId, lacTac and timeStamp, and leave out timingAdvance
 * and level. timeStamp and level are transient, so Java serialization and Gson by default skip
 * them, and they read back as zero.
 */
package com.valsaro.diagnostics.issueassist.base.telephony.model;

import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfoGsm;
import android.telephony.CellSignalStrengthGsm;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.JsonField;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.JsonObject;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.issueassist.base.commons.ZeroIntIgnoreAdapter;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Cell class to encapsulate geo data (MCC,MNC,CELLID,LAC) and signal levels for Gsm radio cell
 */
@JsonObject
@ProtocolData
public class CellGsm extends BaseCell {
    /**
     * The mobile country Code
     */
    private String mcc; // MCC

    /**
     * The mobile Network code
     */
    private String mnc; // MNC

    /**
     * Unique 16 bit cell identifier
     */
    @JsonAdapter(ZeroIntIgnoreAdapter.class)
    private int cellId; // CELLID

    /**
     * 16 bit Location Area Code
     */
    @JsonAdapter(ZeroIntIgnoreAdapter.class)
    @JsonField(name = "lac_tac")
    @SerializedName("lac_tac")
    private int lacTac; // LAC

    /**
     * Information Elements Timing Advance
     */
    private int timingAdvance;

    /**
     * Timestamp in nanoseconds
     */
    private transient long timeStamp;

    public CellGsm() {
        super();
        // Sets cellType to GSM so that BaseCell's equality check and the cellType JSON property
        // used by BaseCellDeserializer both identify this class. Gson's no-argument construction
        // also passes through here.
        this.cellType = CellTypeEnum.GSM;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The class must match exactly, so a subclass of CellGsm never equals a CellGsm.
        if (getClass() != obj.getClass())
            return false;
        CellGsm other = (CellGsm) obj;
        // timeStamp takes part, so two readings of the same cell taken at different times are
        // unequal. timingAdvance does not, so cells that differ only in it compare equal.
        return new EqualsBuilder()
                .appendSuper(super.equals(other))
                .append(this.mcc, other.mcc)
                .append(this.mnc, other.mnc)
                .append(this.cellId, other.cellId)
                .append(this.lacTac, other.lacTac)
                .append(this.timeStamp, other.timeStamp)
                .isEquals();
    }

    public int getCellId() {
        return cellId;
    }

    public int getLacTac() {
        return lacTac;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    /**
     * Gets the time stamp in nanoseconds when signal strength values were
     * recorded.
     *
     * @return
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public int getTimingAdvance() {
        return timingAdvance;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with super.hashCode() folded in as one value, so equal
        // objects hash alike.
        return new HashCodeBuilder()
                .append(super.hashCode())
                .append(this.mcc)
                .append(this.mnc)
                .append(this.cellId)
                .append(this.lacTac)
                .append(this.timeStamp)
                .toHashCode();
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public void setLacTac(int lacTac) {
        this.lacTac = lacTac;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    /**
     * Sets the timestamp
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTimingAdvance(int timingAdvance) {
        this.timingAdvance = timingAdvance;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The summary leaves out level and timingAdvance.
        builder.append("CellGsm [MCC=");
        builder.append(mcc);
        builder.append(", MNC=");
        builder.append(mnc);
        builder.append(", cellId=");
        builder.append(cellId);
        builder.append(", LAC_TAC=");
        builder.append(lacTac);
        builder.append(", dBm=");
        builder.append(dbm);
        builder.append(", ASU=");
        builder.append(asu);
        builder.append(", timeStamp=");
        builder.append(timeStamp);
        builder.append("]");
        return builder.toString();
    }

    /**
     * @param cell Pass the CellInfoGsm from the active device on the cell to get the encapsulation with
     *             values. On Pie and above the MCC and MNC are read as strings; below that the integer
     *             values are converted, unless they are unavailable.
     */
    public CellGsm(CellInfoGsm cell) {
        // Runs the no-argument constructor first so that cellType is GSM before any reading is
        // copied.
        this();
        CellIdentityGsm cellIdentityGsm = cell.getCellIdentity();

        // From Pie on, the string getter is used, which returns null when the value is unknown. On
        // earlier releases the integer is converted only when it is not CellInfoGsm.UNAVAILABLE;
        // otherwise mcc stays null. String.valueOf drops leading zeros, so an integer code of 1
        // becomes "1".
        if (DeviceUtils.isPieDevice()) {
            this.mcc = cellIdentityGsm.getMccString();
        } else {
            int mcc = cellIdentityGsm.getMcc();
            if (mcc != CellInfoGsm.UNAVAILABLE) {
                this.mcc = String.valueOf(mcc);
            }
        }

        // MNC follows the same rule as MCC, including null when the value is unavailable.
        if (DeviceUtils.isPieDevice()) {
            this.mnc = cellIdentityGsm.getMncString();
        } else {
            int mnc = cellIdentityGsm.getMnc();
            if (mnc != CellInfoGsm.UNAVAILABLE) {
                this.mnc = String.valueOf(mnc);
            }
        }

        // Cid and LAC are copied with no UNAVAILABLE check, so an unknown value is stored exactly
        // as the platform reports it.
        this.cellId = cellIdentityGsm.getCid();
        this.lacTac = cellIdentityGsm.getLac();
        CellSignalStrengthGsm gsm = cell.getCellSignalStrength();
        this.dbm = gsm.getDbm();
        this.asu = gsm.getAsuLevel();
        this.level = gsm.getLevel();
        // Timing advance is read only on Oreo and later; on older releases it stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.timingAdvance = gsm.getTimingAdvance();
        }

        // The timestamp lives only in memory because the field is transient, yet it still affects
        // equals and hashCode.
        this.timeStamp = cell.getTimeStamp();
    }
}
