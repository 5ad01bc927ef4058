/*
 * Wraps one cell taken from a BaseCell as a type name plus nested CellSignalStrength and
 * CellIdentity objects, which Gson writes under the keys cellType, cellSignalStrength and
 * cellIdentity. The only constructor does this conversion, so code that creates an instance with
 * new must pass a BaseCell, which may be null.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.issueassist.base.telephony.model.BaseCell;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PrimaryCell implements Serializable {
    /**
     * Starts as an empty string, so a null BaseCell leaves a non-null type rather than null.
     */
    @Expose
    @SerializedName("cellType")
    private String cellType = "";
    @Expose
    @SerializedName("cellSignalStrength")
    private CellSignalStrength cellSignalStrength;
    @Expose
    @SerializedName("cellIdentity")
    private CellIdentity cellIdentity;

    public PrimaryCell(BaseCell baseCell) {

        // This guards only the type lookup; the two lines below still run when baseCell is null
        // and pass that null on to the nested constructors.
        if (baseCell != null)
            this.cellType = baseCell.getCellType().toString();

        this.cellSignalStrength = new CellSignalStrength(baseCell);
        this.cellIdentity = new CellIdentity(baseCell);

    }

    /**
     * Equality of the two nested objects rests on their own equals methods; the type string is
     * compared as text.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PrimaryCell)) {
            return false;
        }
        PrimaryCell rhs = ((PrimaryCell) other);
        return new EqualsBuilder().append(cellIdentity, rhs.cellIdentity).append(cellType, rhs.cellType).append(cellSignalStrength, rhs.cellSignalStrength).isEquals();
    }

    public CellIdentity getCellIdentity() {
        return cellIdentity;
    }

    public CellSignalStrength getCellSignalStrength() {
        return cellSignalStrength;
    }

    public String getCellType() {
        return cellType;
    }

    /**
     * Uses the same three fields as equals, so equal cells hash alike.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(cellIdentity).append(cellType).append(cellSignalStrength).toHashCode();
    }

    public void setCellIdentity(CellIdentity cellIdentity) {
        this.cellIdentity = cellIdentity;
    }

    public void setCellSignalStrength(CellSignalStrength cellSignalStrength) {
        this.cellSignalStrength = cellSignalStrength;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("cellType", cellType).append("cellSignalStrength", cellSignalStrength).append("cellIdentity", cellIdentity).toString();
    }

}
