/*
 * Holds one CDMA cell from a scan: identity, position and signal values copied from the platform
 * CellInfoCdma, with the cell type fixed to CDMA. equals and hashCode use the base class result
 * plus base station, network and system ids and the scan timestamp. The same cell seen in two
 * scans with different timestamps therefore gives two unequal values.
 */
package com.valsaro.diagnostics.issueassist.base.telephony.model;

import android.telephony.CellIdentityCdma;
import android.telephony.CellInfoCdma;
import android.telephony.CellSignalStrengthCdma;

import com.valsaro.diagnostics.frameworks.tmocommons.annotations.JsonObject;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@JsonObject
@ProtocolData
public class CellCdma extends BaseCell {
    private int basestationId;

    private int networkId;

    private int systemId;

    private int latitude;

    private int longitude;

    /**
     * transient keeps it out of Java and Gson serialisation, yet it still counts in equals and
     * hashCode.
     */
    private transient long timeStamp;

    public CellCdma() {
        super();
        this.cellType = CellTypeEnum.CDMA;
    }

    public CellCdma(CellInfoCdma cell) {
        // this() runs first so cellType is CDMA before the platform values are copied.
        this();
        CellIdentityCdma identity = cell.getCellIdentity();
        this.basestationId = identity.getBasestationId();
        this.networkId = identity.getNetworkId();
        this.systemId = identity.getSystemId();
        this.latitude = identity.getLatitude();
        this.longitude = identity.getLongitude();
        CellSignalStrengthCdma cdma = cell.getCellSignalStrength();
        // dbm, asu and level are fields of the base cell.
        this.dbm = cdma.getDbm();
        this.asu = cdma.getAsuLevel();
        this.level = cdma.getLevel();
        this.timeStamp = cell.getTimeStamp();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CellCdma other = (CellCdma) obj;
        // Latitude and longitude take no part; hashCode below uses the same fields, so equal
        // objects hash alike.
        return new EqualsBuilder()
                .appendSuper(super.equals(other))
                .append(this.basestationId, other.basestationId)
                .append(this.networkId, other.networkId)
                .append(this.systemId, other.systemId)
                .append(this.timeStamp, other.timeStamp)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(super.hashCode())
                .append(this.basestationId)
                .append(this.networkId)
                .append(this.systemId)
                .append(this.timeStamp)
                .toHashCode();
    }

    public int getBasestationId() {
        return basestationId;
    }

    public int getNetworkId() {
        return networkId;
    }

    public int getSystemId() {
        return systemId;
    }

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        // Leaves out latitude, longitude and level.
        return "CellCdma [basestationId=" + basestationId + ", networkId=" + networkId + ", systemId=" + systemId
                + ", dBm=" + dbm + ", ASU=" + asu + ", timeStamp=" + timeStamp + "]";
    }
}
