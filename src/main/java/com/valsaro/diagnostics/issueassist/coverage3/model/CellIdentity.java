/*
 * Flattens a telephony BaseCell into string fields that describe a cell's identity for Gson and
 * Java serialization. The constructor picks a parseCell overload by runtime type for GSM, LTE,
 * WCDMA and NR cells. A null or CDMA cell, or any other subtype, leaves every field at its
 * default. Each overload copies only values that differ from the MAX_VALUE sentinel for their
 * type, so a missing value keeps "" for cellId, mcc and mnc and null for the others. equals,
 * hashCode and toString all cover the same eight fields.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import android.os.SystemClock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.issueassist.base.telephony.model.BaseCell;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellCdma;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellGsm;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellLte;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellNr;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellWcdma;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CellIdentity implements Serializable {
    /**
     * The SerializedName string, not the Java field name, sets the JSON key, so renaming the field
     * leaves stored or sent data unchanged as long as the annotation stays.
     */
    @Expose
    @SerializedName("cellId")
    private String cellId = "";

    @Expose
    @SerializedName("mcc")
    private String mcc = "";

    @Expose
    @SerializedName("mnc")
    private String mnc = "";

    /**
     * Unlike cellId, mcc and mnc, this field starts as null, as do tac, lac and networkName; GSM
     * and WCDMA cells never set earfcn or tac, so readers must handle null.
     */
    @Expose
    @SerializedName("earfcn")
    private String earfcn;

    @Expose
    @SerializedName("tac")
    private String tac;

    @Expose
    @SerializedName("lac")
    private String lac;

    /**
     * Assigned only through setNetworkName; no constructor path fills it.
     */
    @Expose
    @SerializedName("networkName")
    private String networkName;

    /**
     * Holds whole seconds as text, and stays "" when no parseCell overload runs.
     */
    @Expose
    @SerializedName("cellInfoDelay")
    private String cellInfoDelay = "";

    public CellIdentity(BaseCell baseCell) {
        // CDMA cells are rejected before the type chain, so they produce the same all-default
        // identity as null input.
        if(baseCell != null && !(baseCell instanceof CellCdma)) {
            if(baseCell instanceof CellGsm) {
                parseCell((CellGsm) baseCell);
            }else if (baseCell instanceof CellLte) {
                parseCell((CellLte) baseCell);
            } else if(baseCell instanceof CellWcdma) {
                parseCell((CellWcdma) baseCell);
            } else if (baseCell instanceof CellNr) {
                parseCell((CellNr) baseCell);
            }
        }
    }

    /**
     * For GSM the area code goes into lac, not tac, and no channel number is recorded.
     */
    private void parseCell(CellGsm cellGsm) {
        int cellIdInt = cellGsm.getCellId();
        int lacTacInt = cellGsm.getLacTac();
        String mccString = cellGsm.getMcc();
        String mnccString = cellGsm.getMnc();
        if (mccString != null) {
            mcc = mccString;
        }
        if(mnccString != null) {
            mnc = mnccString;
        }
        // An Integer.MAX_VALUE from the cell means the value is absent; the field then keeps its
        // default instead of holding the string "2147483647".
        if(cellIdInt != Integer.MAX_VALUE) {
            cellId = String.valueOf(cellIdInt);
        }
        if(lacTacInt != Integer.MAX_VALUE) {
            lac = String.valueOf(lacTacInt);
        }

        // The difference between SystemClock.elapsedRealtimeNanos() and the cell timestamp is
        // truncated to whole seconds, so 2,700,000,000 ns gives "2"; it is computed at
        // construction and does not change afterwards.
        cellInfoDelay = String.valueOf(TimeUnit.SECONDS.convert(
                (SystemClock.elapsedRealtimeNanos() - cellGsm.getTimeStamp()),
                TimeUnit.NANOSECONDS));
    }

    /**
     * LTE stores the area code in tac rather than lac and also records the EARFCN.
     */
    private void parseCell(CellLte lte) {
        int cellIdInt = lte.getCellId();
        int lacTacInt = lte.getLacTac();
        int earfcnInt = lte.getEarfcn();
        String mccString = lte.getMcc();
        String mnccString = lte.getMnc();
        if (mccString != null) {
            mcc = mccString;
        }
        if(mnccString != null) {
            mnc = mnccString;
        }
        if(cellIdInt != Integer.MAX_VALUE) {
            cellId = String.valueOf(cellIdInt);
        }
        if(lacTacInt != Integer.MAX_VALUE) {
            tac = String.valueOf(lacTacInt);
        }
        if(earfcnInt != Integer.MAX_VALUE) {
            earfcn = String.valueOf(earfcnInt);
        }

        cellInfoDelay = String.valueOf(TimeUnit.SECONDS.convert(
                (SystemClock.elapsedRealtimeNanos() - lte.getTimeStamp()),
                TimeUnit.NANOSECONDS));
    }

    /**
     * Like GSM, WCDMA puts the area code in lac and records no channel number.
     */
    private void parseCell(CellWcdma cellWcdma) {
        int cellIdInt = cellWcdma.getCellId();
        int lacIntTac = cellWcdma.getLacTac();
        String mccString = cellWcdma.getMcc();
        String mnccString = cellWcdma.getMnc();
        if (mccString != null) {
            mcc = mccString;
        }
        if(mnccString != null) {
            mnc = mnccString;
        }
        if(cellIdInt != Integer.MAX_VALUE) {
            cellId = String.valueOf(cellIdInt);
        }
        if(lacIntTac != Integer.MAX_VALUE) {
            lac = String.valueOf(lacIntTac);
        }

        cellInfoDelay = String.valueOf(TimeUnit.SECONDS.convert(
                (SystemClock.elapsedRealtimeNanos() - cellWcdma.getTimeStamp()),
                TimeUnit.NANOSECONDS));
    }

    /**
     * The NR cell id is a long checked against Long.MAX_VALUE, while tac and NR-ARFCN stay ints;
     * the NR-ARFCN lands in earfcn, so that field holds whichever channel number the cell type
     * provides.
     */
    private void parseCell(CellNr cellNr) {
        long cellIdLong = cellNr.getCellId();
        int lacTacInt = cellNr.getNrTac();
        String mccString = cellNr.getMcc();
        String mnccString = cellNr.getMnc();
        int nrarfcnInt = cellNr.getNrarfcn();
        if (mccString != null) {
            mcc = mccString;
        }
        if(mnccString != null) {
            mnc = mnccString;
        }
        if(cellIdLong != Long.MAX_VALUE) {
            cellId = String.valueOf(cellIdLong);
        }
        if(lacTacInt != Integer.MAX_VALUE) {
            tac = String.valueOf(lacTacInt);
        }
        if(nrarfcnInt != Integer.MAX_VALUE) {
            earfcn = String.valueOf(nrarfcnInt);
        }

        cellInfoDelay = String.valueOf(TimeUnit.SECONDS.convert(
                (SystemClock.elapsedRealtimeNanos() - cellNr.getTimeStamp()),
                TimeUnit.NANOSECONDS));
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CellIdentity)) {
            return false;
        }
        CellIdentity castOther = (CellIdentity) other;
        // cellInfoDelay takes part in equality, so two identities of the same cell built at
        // different moments compare unequal when their delays differ.
        return new EqualsBuilder().append(this.mnc, castOther.mnc).append(this.tac, castOther.tac).append(this.cellId, castOther.cellId).append(this.mcc, castOther.mcc).append(this.earfcn, castOther.earfcn).append(this.lac, castOther.lac).append(this.networkName, castOther.networkName).append(this.cellInfoDelay, castOther.cellInfoDelay).isEquals();
    }

    public String getCellId() {
        return cellId;
    }

    public String getCellInfoDelay() {
        return cellInfoDelay;
    }

    public String getEarfcn() {
        return earfcn;
    }

    public String getLac() {
        return lac;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getTac() {
        return tac;
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, so equal objects always produce equal hashes.
        return new HashCodeBuilder().append(this.mnc).append(this.tac).append(this.cellId).append(this.mcc).append(this.earfcn).append(this.lac).append(this.networkName).append(this.cellInfoDelay).toHashCode();
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setCellInfoDelay(String cellInfoDelay) {
        this.cellInfoDelay = cellInfoDelay;
    }

    public void setEarfcn(String earfcn) {
        this.earfcn = earfcn;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("cellId", this.cellId).append("mcc", this.mcc).append("mnc", this.mnc).append("earfcn", this.earfcn).append("tac", this.tac).append("lac", this.lac).append("networkName", this.networkName).append("cellInfoDelay", this.cellInfoDelay).toString();
    }
}
