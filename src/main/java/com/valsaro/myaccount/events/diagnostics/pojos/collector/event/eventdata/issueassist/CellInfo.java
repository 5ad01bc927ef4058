package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.issueassist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * CellInfo Class Hold   info.
 */
public class CellInfo {
    
    /** The cell type. */
    @Expose
    @SerializedName("cellType")
    public String cellType;
    
    /** The dbm. */
    @Expose
    @SerializedName("dbm")
    public long dbm;
    
    /** The asu. */
    @Expose
    @SerializedName("asu")
    public long asu;
    
    /** The mcc. */
    @Expose
    @SerializedName("mcc")
    public String mcc;
    
    /** The mnc. */
    @Expose
    @SerializedName("mnc")
    public String mnc;
    
    /** The cell id. */
    @Expose
    @SerializedName("cellId")
    public long cellId;
    
    /** The lac tac. */
    @Expose
    @SerializedName("lac_tac")
    public long lacTac;
    
    /** The rsrp rsrq cqi lte. */
    @Expose
    @SerializedName("rsrp_rsrq_cqi_lte")
    public String rsrpRsrqCqiLte;
    
    /** The timing advance. */
    @Expose
    @SerializedName("timingAdvance")
    public long timingAdvance;
    
    
    /**
     * Instantiates a new cell info.
     */
    public CellInfo() {
    }
    
    /**
     * Instantiates a new cell info.
     *
     * @param cellType the cell type
     * @param dbm the dbm
     * @param asu the asu
     * @param mcc the mcc
     * @param mnc the mnc
     * @param cellId the cell id
     * @param lacTac the lac tac
     * @param rsrpRsrqCqiLte the rsrp rsrq cqi lte
     * @param timingAdvance the timing advance
     */
    public CellInfo(
        final String cellType, 
        final long dbm, 
        final long asu, 
        final String mcc, 
        final String mnc, 
        final long cellId, 
        final long lacTac, 
        final String rsrpRsrqCqiLte, 
        final long timingAdvance) {
        // Explicit call to Object's constructor. Fields hold null or 0 until they are assigned
        // below.
        super();
        // Values are stored exactly as given. Nothing is checked or normalized, so mcc and mnc
        // keep whatever text the caller supplies.
        this.cellType = cellType;
        this.dbm = dbm;
        this.asu = asu;
        this.mcc = mcc;
        this.mnc = mnc;
        this.cellId = cellId;
        this.lacTac = lacTac;
        this.rsrpRsrqCqiLte = rsrpRsrqCqiLte;
        this.timingAdvance = timingAdvance;
    }
    
    



    /**
     * Gets the cell type.
     *
     * @return the cell type
     */
    public String getCellType() {
        return cellType;
    }

    /**
     * Gets the dbm.
     *
     * @return the dbm
     */
    public long getDbm() {
        // This is a long. After the no-argument constructor, or after reading a JSON object with
        // no dbm key, it is 0, which reads the same as a real 0 that was sent.
        return dbm;
    }

    /**
     * Gets the asu.
     *
     * @return the asu
     */
    public long getAsu() {
        return asu;
    }

    /**
     * Gets the mcc.
     *
     * @return the mcc
     */
    public String getMcc() {
        // Returned as text. equals compares it with String.equals, so "01" and "1" make two cells
        // unequal.
        return mcc;
    }

    /**
     * Gets the mnc.
     *
     * @return the mnc
     */
    public String getMnc() {
        return mnc;
    }

    /**
     * Gets the cell id.
     *
     * @return the cell id
     */
    public long getCellId() {
        return cellId;
    }

    /**
     * Gets the lac tac.
     *
     * @return the lac tac
     */
    public long getLacTac() {
        return lacTac;
    }

    /**
     * Gets the rsrp rsrq cqi lte.
     *
     * @return the rsrp rsrq cqi lte
     */
    public String getRsrpRsrqCqiLte() {
        return rsrpRsrqCqiLte;
    }

    /**
     * Gets the timing advance.
     *
     * @return the timing advance
     */
    public long getTimingAdvance() {
        return timingAdvance;
    }

    /**
     * Sets the cell type.
     *
     * @param cellType the new cell type
     */
    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    /**
     * Sets the dbm.
     *
     * @param dbm the new dbm
     */
    public void setDbm(long dbm) {
        this.dbm = dbm;
    }

    /**
     * Sets the asu.
     *
     * @param asu the new asu
     */
    public void setAsu(long asu) {
        this.asu = asu;
    }

    /**
     * Sets the mcc.
     *
     * @param mcc the new mcc
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * Sets the mnc.
     *
     * @param mnc the new mnc
     */
    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    /**
     * Sets the cell id.
     *
     * @param cellId the new cell id
     */
    public void setCellId(long cellId) {
        this.cellId = cellId;
    }

    /**
     * Sets the lac tac.
     *
     * @param lacTac the new lac tac
     */
    public void setLacTac(long lacTac) {
        this.lacTac = lacTac;
    }

    /**
     * Sets the rsrp rsrq cqi lte.
     *
     * @param rsrpRsrqCqiLte the new rsrp rsrq cqi lte
     */
    public void setRsrpRsrqCqiLte(String rsrpRsrqCqiLte) {
        this.rsrpRsrqCqiLte = rsrpRsrqCqiLte;
    }

    /**
     * Sets the timing advance.
     *
     * @param timingAdvance the new timing advance
     */
    public void setTimingAdvance(long timingAdvance) {
        this.timingAdvance = timingAdvance;
    }

    /**
     * With cell type.
     *
     * @param cellType the cell type
     * @return the cell info
     */
    public CellInfo withCellType(String cellType) {
        // Changes this instance and returns it for chaining. No new CellInfo is created, and every
        // with method below does the same.
        this.cellType = cellType;
        return this;
    }

    /**
     * With dbm.
     *
     * @param dbm the dbm
     * @return the cell info
     */
    public CellInfo withDbm(long dbm) {
        this.dbm = dbm;
        return this;
    }

    /**
     * With asu.
     *
     * @param asu the asu
     * @return the cell info
     */
    public CellInfo withAsu(long asu) {
        this.asu = asu;
        return this;
    }

    /**
     * With mcc.
     *
     * @param mcc the mcc
     * @return the cell info
     */
    public CellInfo withMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    /**
     * With mnc.
     *
     * @param mnc the mnc
     * @return the cell info
     */
    public CellInfo withMnc(String mnc) {
        this.mnc = mnc;
        return this;
    }

    /**
     * With cell id.
     *
     * @param cellId the cell id
     * @return the cell info
     */
    public CellInfo withCellId(long cellId) {
        this.cellId = cellId;
        return this;
    }

    /**
     * With lac tac.
     *
     * @param lacTac the lac tac
     * @return the cell info
     */
    public CellInfo withLacTac(long lacTac) {
        this.lacTac = lacTac;
        return this;
    }

    /**
     * With rsrp rsrq cqi lte.
     *
     * @param rsrpRsrqCqiLte the rsrp rsrq cqi lte
     * @return the cell info
     */
    public CellInfo withRsrpRsrqCqiLte(String rsrpRsrqCqiLte) {
        this.rsrpRsrqCqiLte = rsrpRsrqCqiLte;
        return this;
    }

    /**
     * With timing advance.
     *
     * @param timingAdvance the timing advance
     * @return the cell info
     */
    public CellInfo withTimingAdvance(long timingAdvance) {
        this.timingAdvance = timingAdvance;
        return this;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Rejects null and any object that is not a CellInfo. An instance of a subclass still
        // passes.
        if ((other instanceof CellInfo) == false) {
            return false;
        }
        CellInfo rhs = ((CellInfo) other);
        // All nine fields take part, and a null String equals only null. Nothing from a superclass
        // is compared, since CellInfo extends Object directly.
        return new EqualsBuilder()
            .append(this.cellType, rhs.cellType)
            .append(this.dbm, rhs.dbm)
            .append(this.asu, rhs.asu)
            .append(this.mcc, rhs.mcc)
            .append(this.mnc, rhs.mnc)
            .append(this.cellId, rhs.cellId)
            .append(this.lacTac, rhs.lacTac)
            .append(this.rsrpRsrqCqiLte, rhs.rsrpRsrqCqiLte)
            .append(this.timingAdvance, rhs.timingAdvance)
            .isEquals();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Must use the same fields as equals so equal cells hash alike. Environment's hash
        // includes this value through primaryCell and neighborCells, so changing a cell held there
        // changes that Environment's hash too.
        return new HashCodeBuilder()
            .append(this.cellType)
            .append(this.dbm)
            .append(this.asu)
            .append(this.mcc)
            .append(this.mnc)
            .append(this.cellId)
            .append(this.lacTac)
            .append(this.rsrpRsrqCqiLte)
            .append(this.timingAdvance)
            .toHashCode();
    }
    
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Reflection prints every instance field. Environment's reflective toString prints its
        // nested cells through this method.
        return ToStringBuilder.reflectionToString(this);
    }



    
    
}
