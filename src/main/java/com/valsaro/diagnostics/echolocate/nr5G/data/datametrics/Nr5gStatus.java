/*
 * Persists a single nullable Integer status in the table "Nr5gNrStatusDCF". The field itself is
 * named getNrStatus, which is why its accessors are named getGetNrStatus and setGetNrStatus.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;

import org.apache.commons.lang.builder.ToStringBuilder;

@DatabaseTable(tableName = "Nr5gNrStatusDCF")
public class Nr5gStatus extends EchoLocateNr5gBaseData {
    @DatabaseField
    private Integer getNrStatus;

    public Nr5gStatus() {
    }

    public Integer getGetNrStatus() {
        return this.getNrStatus;
    }

    public void setGetNrStatus(Integer getNrStatus) {
        this.getNrStatus = getNrStatus;
    }

    public String toString() {
        return new ToStringBuilder(this).append("getNrStatus", this.getNrStatus).toString();
    }

    /**
     * Stores the timestamp through the base class only. The status stays null until it is set.
     */
    public Nr5gStatus(long timestamp) {
        super(timestamp);
    }
}
