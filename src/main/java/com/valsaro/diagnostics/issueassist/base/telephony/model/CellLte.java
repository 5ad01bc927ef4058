package com.valsaro.diagnostics.issueassist.base.telephony.model;

import android.os.Build;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfoLte;
import android.telephony.CellSignalStrengthLte;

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
 * Cell class to encapsulate geo data (MCC,MNC,CELLID,LAC) and signal levels for Lte Radio cell
 */
@JsonObject
@ProtocolData
public class CellLte extends BaseCell {
    /**
     * The mobile country Code
     */
    private String mcc; // MCC

    /**
     * The mobile Network code
     */
    private String mnc; // MNC

    /**
     * Cell identity
     */
    @JsonAdapter(ZeroIntIgnoreAdapter.class)
    private int cellId; // CELLID

    /**
     * 16 bit Location Area Code or 16 bit tracking area code.
     */
    @JsonAdapter(ZeroIntIgnoreAdapter.class)
    @JsonField(name = "lac_tac")
    @SerializedName("lac_tac")
    private int lacTac; // LAC

    /**
     * Absolute RF channel number
     */
    @JsonAdapter(ZeroIntIgnoreAdapter.class)
    private int earfcn;

    /**
     * String form of the LTE signal strength
     */
    @JsonField(name = "rsrp_rsrq_cqi_lte")
    @SerializedName("rsrp_rsrq_cqi_lte")
    private String rsrpRsrqCqiLte;
    /**
     * Reference signal received power in dBm.
     */
    private transient int rsrp ;

    /**
     * Reference signal received quality in dB.
     */
    private transient int rsrq ;

    /**
     * The current Channel Quality Indicator.
     */
    private transient int cqi ;

    /**
     * The current reference signal signal-to-noise ratio.
     */
    private transient int rssnr ;

    /**
     * Information Elements Timing advance
     */
    @JsonAdapter(ZeroIntIgnoreAdapter.class)
    private int timingAdvance;

    /**
     * Timestamp in nanoseconds
     */
    private transient long timeStamp;

    /**
     * Cell Bandwidth
     */
    private transient int bandwidth;

    /**
     * Sets cellType to LTE. Gson also builds through this constructor, so deserialized cells are
     * LTE too.
     */
    public CellLte() {
        super();
        this.cellType = CellTypeEnum.LTE;
    }

    /**
     * Includes the transient timeStamp and bandwidth, which are lost on serialization, so a copy
     * read from JSON only equals cells where both are 0. rsrp, rsrq, cqi and rssnr are not
     * compared. Cells that differ only in them are equal unless rsrpRsrqCqiLte differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CellLte other = (CellLte) obj;
        return new EqualsBuilder()
                .appendSuper(super.equals(other))
                .append(this.mcc, other.mcc)
                .append(this.mnc, other.mnc)
                .append(this.cellId, other.cellId)
                .append(this.lacTac, other.lacTac)
                .append(this.rsrpRsrqCqiLte, other.rsrpRsrqCqiLte)
                .append(this.timingAdvance, other.timingAdvance)
                .append(this.earfcn, other.earfcn)
                .append(this.timeStamp, other.timeStamp)
                .append(this.bandwidth, other.bandwidth)
                .isEquals();
    }

    /**
     * Transient, so it is 0 after deserialization or before API 28.
     */
    public int getBandwidth() {
        return bandwidth;
    }

    public int getCellId() {
        return cellId;
    }

    /**
     * The current Channel Quality Indicator.
     *
     * @return cqi
     */

    public int getCqi() {
        return cqi;
    }

    public int getEarfcn() {
        return earfcn;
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
     * Reference signal received power in dBm.
     *
     * @return rsrp
     */
    public int getRsrp() {
        return rsrp;
    }

    /**
     * Gets the string form of the LTE signal strength
     *
     * @return rsrpRsrqCqiLte
     */
    public String getRsrpRsrqCqiLte() {
        return rsrpRsrqCqiLte;
    }

    /**
     * The reference signal received quality in dB.
     *
     * @return rsrq
     */
    public int getRsrq() {
        return rsrq;
    }

    /**
     * The reference signal signal-to-noise ratio.
     *
     * @return rssnr
     */
    public int getRssnr() {
        return rssnr;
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

    /**
     * Must hash the same fields equals compares. Add or drop fields in both.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(super.hashCode())
                .append(this.mcc)
                .append(this.mnc)
                .append(this.cellId)
                .append(this.lacTac)
                .append(this.rsrpRsrqCqiLte)
                .append(this.timingAdvance)
                .append(this.earfcn)
                .append(this.timeStamp)
                .append(this.bandwidth)
                .toHashCode();
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public void setCqi(int cqi) {
        this.cqi = cqi;
    }

    public void setEarfcn(int earfcn) {
        this.earfcn = earfcn;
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

    public void setRsrp(int rsrp) {
        this.rsrp = rsrp;
    }

    public void setRsrpRsrqCqiLte(String rsrpRsrqCqiLte) {
        this.rsrpRsrqCqiLte = rsrpRsrqCqiLte;
    }

    public void setRsrq(int rsrq) {
        this.rsrq = rsrq;
    }

    public void setRssnr(int rssnr) {
        this.rssnr = rssnr;
    }

    /**
     * Sets timestamp
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTimingAdvance(int timingAdvance) {
        this.timingAdvance = timingAdvance;
    }

    /**
     * Leaves out level, rsrp, rsrq, cqi and rssnr.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CellLte [MCC=");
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
        builder.append(", rsrp_rsrq_cqi_lte=");
        builder.append(rsrpRsrqCqiLte);
        builder.append(", timingAdvance=");
        builder.append(timingAdvance);
        builder.append(", earfcn=");
        builder.append(earfcn);
        builder.append(", timeStamp=");
        builder.append(timeStamp);
        builder.append(", bandwidth=");
        builder.append(bandwidth);
        builder.append("]");

        return builder.toString();
    }

    /**
     * @param cellInfo Pass the CellInfoLte from the active device on the cell to get the encapsulation with values.
     *                 On Pie and above the MCC and MNC are read as strings; below that the integer values are
     *                 converted, unless they are unavailable.
     */
    public CellLte(CellInfoLte cellInfo) {
        this();
        CellIdentityLte cellIdentityLTE = cellInfo.getCellIdentity();

        // Pie and above keep the platform string, null included. Below Pie, Integer.MAX_VALUE
        // marks an unavailable value and leaves mcc null rather than "2147483647". mnc follows the
        // same rule.
        if (DeviceUtils.isPieDevice()) {
            this.mcc = cellIdentityLTE.getMccString();
        } else {
            int mcc = cellIdentityLTE.getMcc();
            if (mcc != Integer.MAX_VALUE) {
                this.mcc = String.valueOf(mcc);
            }
        }

        if (DeviceUtils.isPieDevice()) {
            this.mnc = cellIdentityLTE.getMncString();
        } else {
            int mnc = cellIdentityLTE.getMnc();
            if (mnc != Integer.MAX_VALUE) {
                this.mnc = String.valueOf(mnc);
            }
        }

        // Copied as returned, so an unavailable cell identity or tracking area code keeps the
        // platform's sentinel.
        this.cellId = cellIdentityLTE.getCi();
        this.lacTac = cellIdentityLTE.getTac();

        // earfcn is read only when DeviceUtils.isNougatDevice() holds. Otherwise it stays 0.
        if (DeviceUtils.isNougatDevice()) {
            this.earfcn = cellIdentityLTE.getEarfcn();
        }

        CellSignalStrengthLte lte = cellInfo.getCellSignalStrength();
        this.dbm = lte.getDbm();
        this.asu = lte.getAsuLevel();
        this.level = lte.getLevel();
        // Stores the platform's toString of the signal strength, so its format follows the Android
        // release. Because rsrp, rsrq, cqi and rssnr are transient, this string is the only
        // serialized form of them.
        this.rsrpRsrqCqiLte = lte.toString();
        // The separate values are filled only on API 26 and up. On older releases they stay 0 and
        // the string above is their only source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.rsrp = lte.getRsrp();
            this.rsrq = lte.getRsrq();
            this.cqi = lte.getCqi();
            this.rssnr = lte.getRssnr();
        }
        // Read on every release, unlike the values above. An unavailable value stays as the
        // platform returns it.
        this.timingAdvance = lte.getTimingAdvance();
        this.timeStamp = cellInfo.getTimeStamp();
        // Bandwidth is read only on API 28 and up. Otherwise it stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.bandwidth = cellIdentityLTE.getBandwidth();
        }
    }

}
