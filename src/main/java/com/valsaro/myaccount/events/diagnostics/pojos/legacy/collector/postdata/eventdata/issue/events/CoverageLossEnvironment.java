/*
 * Captures the device state at one moment, when coverage is lost or regained, as a Gson-mapped
 * data holder. It stores a timestamp, whether the screen was on, an Environment and a CellInfo.
 * CoverageLossDetailsIssue holds two of these. The fields are public and can also be reached
 * through getters, setters and chaining with* methods. equals and hashCode combine all four
 * fields, so the nested Environment and CellInfo objects take part through their own equals and
 * hashCode.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postdata.eventdata.issue.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.issueassist.CellInfo;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.issueassist.Environment;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
/**
 * Environment details recorded at a coverage loss or a coverage regain.
 */
public class CoverageLossEnvironment {

    /**
     * A missing key leaves this at 0. The code fixes neither a unit nor an epoch.
     */
    @SerializedName("timestamp")
    @Expose
    public long timestamp;
    /**
     * A key absent from the JSON reads as false, the same as an explicit false.
     */
    @SerializedName("screenOn")
    @Expose
    public boolean screenOn;
    /**
     * Environment and CellInfo come from another package. The constructor and setters store
     * references to them and do not copy them.
     */
    @SerializedName("environment")
    @Expose
    public Environment environment;
    @SerializedName("cell")
    @Expose
    public CellInfo cell;

    /**
     * No args constructor.
     *
     */
    public CoverageLossEnvironment() {
    }

    /**
     * @param timestamp The timestamp
     * @param screenOn The screenOn
     * @param environment The environment
     * @param cell The cell
     */
    public CoverageLossEnvironment(long timestamp, boolean screenOn, Environment environment, CellInfo cell) {
        // Assigns the arguments directly, so a null environment or cell is accepted and stays
        // null.
        this.timestamp = timestamp;
        this.screenOn = screenOn;
        this.environment = environment;
        this.cell = cell;
    }

    /**
     * @return The timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp The timestamp
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public CoverageLossEnvironment withTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * @return The screenOn
     */
    public boolean isScreenOn() {
        // The getter is named isScreenOn, following the boolean bean convention, while the JSON
        // key stays screenOn.
        return screenOn;
    }

    /**
     * @param screenOn The screenOn
     */
    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public CoverageLossEnvironment withScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
        return this;
    }

    /**
     * @return The environment
     */
    public Environment getEnvironment() {
        return environment;
    }

    /**
     * @param environment The environment
     */
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public CoverageLossEnvironment withEnvironment(Environment environment) {
        this.environment = environment;
        return this;
    }

    /**
     * @return The cell
     */
    public CellInfo getCell() {
        return cell;
    }

    /**
     * @param cell The cell
     */
    public void setCell(CellInfo cell) {
        this.cell = cell;
    }

    /**
     * Like the other with* methods, this changes this instance and returns it rather than a copy.
     * Any holder sharing the instance sees the change.
     */
    public CoverageLossEnvironment withCell(CellInfo cell) {
        this.cell = cell;
        return this;
    }

    @Override
    public String toString() {
        // Prints every field by reflection. The nested objects appear through their own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Mixes the two primitives and then the two objects, in the order equals compares them. A
        // null environment or cell adds a fixed value rather than failing.
        return new HashCodeBuilder()
                .append(timestamp)
                .append(screenOn)
                .append(environment)
                .append(cell)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails instanceof, so the method returns false.
        if ((other instanceof CoverageLossEnvironment) == false) {
            return false;
        }
        CoverageLossEnvironment rhs = ((CoverageLossEnvironment) other);
        // timestamp and screenOn compare by value. environment and cell compare null-safely
        // through their equals, and the builder skips the remaining checks once one field differs.
        return new EqualsBuilder()
                .append(timestamp, rhs.timestamp)
                .append(screenOn, rhs.screenOn)
                .append(environment, rhs.environment)
                .append(cell, rhs.cell)
                .isEquals();
    }

}
