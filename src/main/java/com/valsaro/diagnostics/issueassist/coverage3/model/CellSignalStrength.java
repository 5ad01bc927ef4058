/*
 * Flattens a BaseCell's signal measurements into string fields for Gson and Java serialization.
 * ASU and dBm are read for any non-null cell. The constructor then adds technology-specific values
 * through a parseCell overload for GSM, LTE or NR, while CDMA and WCDMA cells keep only ASU and
 * dBm. A value equal to Integer.MAX_VALUE counts as absent and leaves the field at its default: ""
 * for asu, dbm, rsrp and rsrq, and null for the rest. equals, hashCode and toString cover all
 * eight fields.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.issueassist.base.telephony.model.BaseCell;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellCdma;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellGsm;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellLte;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellNr;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellWcdma;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CellSignalStrength implements Serializable {
    @Expose
    @SerializedName("asu")
    private String asu = "";

    /**
     * The Java field is dbm but the JSON key is "dBm"; the SerializedName string decides the
     * stored key.
     */
    @Expose
    @SerializedName("dBm")
    private String dbm = "";

    @Expose
    @SerializedName("rsrp")
    private String rsrp = "";

    @Expose
    @SerializedName("rsrq")
    private String rsrq = "";

    /**
     * Starts as null, unlike the four fields above, so readers must allow null here and in the
     * three fields below.
     */
    @Expose
    @SerializedName("rssnr")
    private String rssnr;

    @Expose
    @SerializedName("cqi")
    private String cqi;

    @Expose
    @SerializedName("timingAdvance")
    private String timingAdvance;

    @Expose
    @SerializedName("bandwidth")
    private String bandwidth;

    public CellSignalStrength(BaseCell baseCell) {
        if(baseCell != null) {
            int asuInt = baseCell.getAsu();
            int dbmInt = baseCell.getDbm();

            // ASU is skipped both for MAX_VALUE and for BaseCell.UNKNOWN_ASU_LEVEL, so a cell that
            // reports the unknown level yields "" rather than that number.
            if(asuInt != Integer.MAX_VALUE && asuInt != BaseCell.UNKNOWN_ASU_LEVEL.intValue()) {
                asu = String.valueOf(asuInt);
            }

            if(dbmInt != Integer.MAX_VALUE) {
                dbm = String.valueOf(dbmInt);
            }

            // CDMA cells bypass the type chain and WCDMA has an empty branch, so both keep only
            // asu and dbm, as does any subtype not listed here.
            if(!(baseCell instanceof CellCdma)) {
                if(baseCell instanceof CellGsm) {
                    parseCell((CellGsm) baseCell);
                } else if (baseCell instanceof CellLte) {
                    parseCell((CellLte) baseCell);
                } else if (baseCell instanceof CellWcdma) {
                    //asu and dBm already parsed
                } else if (baseCell instanceof CellNr) {
                    parseCell((CellNr) baseCell);
                }
            }
        }
    }

    private void parseCell(CellGsm cellGsm) {
        int timingAdvanceInt = cellGsm.getTimingAdvance();
        // A GSM timing advance of 0 is treated as absent along with MAX_VALUE, so a zero reading
        // and a missing one both leave the field null.
        if(timingAdvanceInt != 0 && timingAdvanceInt != Integer.MAX_VALUE) {
            timingAdvance = String.valueOf(timingAdvanceInt);
        }
    }

    /**
     * Each of the six LTE values is checked on its own, so a cell may report RSRP but no CQI,
     * giving "-95" for rsrp and null for cqi.
     */
    private void parseCell(CellLte cellLte) {

        int rsrpInt = cellLte.getRsrp();
        int rsrqInt = cellLte.getRsrq();
        int cqiInt = cellLte.getCqi();
        int timingAdvanceInt = cellLte.getTimingAdvance();
        int rssnrInt = cellLte.getRssnr();
        int bandwidthInt = cellLte.getBandwidth();

        if(rsrpInt != Integer.MAX_VALUE) {
            rsrp = String.valueOf(rsrpInt);
        }

        if(rsrqInt != Integer.MAX_VALUE) {
            rsrq = String.valueOf(rsrqInt);
        }

        if(cqiInt != Integer.MAX_VALUE) {
            cqi = String.valueOf(cqiInt);
        }

        // Applies the same zero rule as GSM, so an LTE timing advance of 0 also leaves the field
        // null.
        if(timingAdvanceInt != Integer.MAX_VALUE && timingAdvanceInt != 0) {
            timingAdvance = String.valueOf(timingAdvanceInt);
        }

        if(rssnrInt != Integer.MAX_VALUE) {
            rssnr = String.valueOf(rssnrInt);
        }

        if(bandwidthInt != Integer.MAX_VALUE) {
            bandwidth = String.valueOf(bandwidthInt);
        }
    }

    /**
     * NR SS-RSRP, SS-RSRQ and SS-SINR reuse the rsrp, rsrq and rssnr fields, so these fields alone
     * do not show whether the values came from LTE or NR; cqi, timingAdvance and bandwidth stay
     * null for NR.
     */
    private void parseCell(CellNr cellNr) {
        int ssRsrp = cellNr.getSsRsrp();
        int ssRsrq = cellNr.getSsRsrq();
        int ssSinr = cellNr.getSsSinr();
        if(ssRsrp != Integer.MAX_VALUE) {
            rsrp = String.valueOf(ssRsrp);
        }
        if(ssRsrq != Integer.MAX_VALUE) {
            rsrq = String.valueOf(ssRsrq);
        }
        if(ssSinr != Integer.MAX_VALUE) {
            rssnr = String.valueOf(ssSinr);
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CellSignalStrength)) {
            return false;
        }
        CellSignalStrength castOther = (CellSignalStrength) other;
        // EqualsBuilder compares all eight strings and treats two nulls as equal; hashCode uses
        // the same set of fields.
        return new EqualsBuilder().append(this.asu, castOther.asu).append(this.rsrp, castOther.rsrp).append(this.rssnr, castOther.rssnr).append(this.dbm, castOther.dbm).append(this.rsrq, castOther.rsrq).append(this.cqi, castOther.cqi).append(this.timingAdvance, castOther.timingAdvance).append(this.bandwidth, castOther.bandwidth).isEquals();
    }

    public String getAsu() {
        return this.asu;
    }

    public String getBandwidth() {
        return this.bandwidth;
    }

    public String getCqi() {
        return this.cqi;
    }

    public String getDbm() {
        return this.dbm;
    }

    public String getRsrp() {
        return this.rsrp;
    }

    public String getRsrq() {
        return this.rsrq;
    }

    public String getRssnr() {
        return this.rssnr;
    }

    public String getTimingAdvance() {
        return this.timingAdvance;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.asu).append(this.rsrp).append(this.rssnr).append(this.dbm).append(this.rsrq).append(this.cqi).append(this.timingAdvance).append(this.bandwidth).toHashCode();
    }

    public void setAsu(String asu) {
        this.asu = asu;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setCqi(String cqi) {
        this.cqi = cqi;
    }

    public void setDbm(String dbm) {
        this.dbm = dbm;
    }

    public void setRsrp(String rsrp) {
        this.rsrp = rsrp;
    }

    public void setRsrq(String rsrq) {
        this.rsrq = rsrq;
    }

    public void setRssnr(String rssnr) {
        this.rssnr = rssnr;
    }

    public void setTimingAdvance(String timingAdvance) {
        this.timingAdvance = timingAdvance;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("asu", this.asu).append("dBm", this.dbm).append("rsrp", this.rsrp).append("rsrq", this.rsrq).append("rssnr", this.rssnr).append("cqi", this.cqi).append("timingAdvance", this.timingAdvance).append("bandwidth", this.bandwidth).toString();
    }
}
