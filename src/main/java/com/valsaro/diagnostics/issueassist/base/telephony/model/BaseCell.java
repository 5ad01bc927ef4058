package com.valsaro.diagnostics.issueassist.base.telephony.model;

import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Base Cell Class Stores the Geodata for cell from the Cell. Also encapsulates the attributes
 * required for the model class encapsulation for mapping attributes read from Cell Device.
 */
@ProtocolData
public class BaseCell implements Serializable {
    public static Integer UNKNOWN_ASU_LEVEL = 99;
    /**
     * Subclass constructors overwrite this with their own type.
     */
    public CellTypeEnum cellType = CellTypeEnum.UNKNOWN;
    /**
     * Received Signal Level in dBm
     */
    public int dbm;
    /**
     * Arbitrary strength unit of cell. Varies from technology to technology.
     */
    public int asu;
    /**
     * Normalized received signal level. Varies from technology to technology.
     */
    public transient int level;

    public BaseCell() {
        super();
    }

    /**
     * Compares dbm, asu and cellType only. level is transient and ignored, and the getClass()
     * check keeps a subclass from equalling a plain BaseCell.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        BaseCell other = (BaseCell) obj;
        return new EqualsBuilder()
                .append(this.dbm, other.dbm)
                .append(this.asu, other.asu)
                .append(this.cellType, other.cellType)
                .isEquals();
    }

    /**
     * Returns the arbitrary strength unit observed by phone
     *
     * @return
     */
    public int getAsu() {
        return asu;
    }

    /**
     * Returns the Cell Type
     *
     * @return @{@link CellTypeEnum}
     */
    public CellTypeEnum getCellType() {
        return cellType;
    }

    /**
     * Returns decibels mil watt value
     *
     * @return
     */
    public int getDbm() {
        return dbm;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Hashes the same fields equals compares, so equal cells hash alike. cellType must not be null
     * here, since its getValue() is called.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(this.dbm)
                .append(this.asu)
                .append(this.cellType.getValue())
                .toHashCode();

    }

    /**
     * Updates asu
     *
     * @param asu
     */
    public void setAsu(int asu) {
        this.asu = asu;
    }

    /**
     * Updates dbm
     *
     * @param dBm
     */
    public void setDbm(int dBm) {
        this.dbm = dBm;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Enumeration which distinguish Cell Technology
     */
    public enum CellTypeEnum {
        GSM(0), LTE(1), CDMA(2), WCDMA(3), UNKNOWN(4), NR(5);
        /**
         * Maps each code to its constant, e.g. 3 to WCDMA. Codes must stay unique, or a later
         * constant replaces an earlier one in the map.
         */
        private static final Map<Integer, CellTypeEnum> values = new HashMap<>(
                CellTypeEnum.values().length);

        static {
            for (CellTypeEnum tech : CellTypeEnum.values()) {
                CellTypeEnum.values.put(tech.getValue(), tech);
            }
        }

        /**
         * Returns null for any value without a constant, e.g. 6 or -1.
         */
        public static CellTypeEnum get(int value) {
            return CellTypeEnum.values.get(value);
        }

        private int value;

        CellTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
