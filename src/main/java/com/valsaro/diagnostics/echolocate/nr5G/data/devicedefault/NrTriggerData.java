/*
 * Records one trigger event, identified by app, ID and delay, as an ORMLite row in table
 * NrTriggerDataDCF. The timestamp constructor stores its argument twice: in the base class and in
 * the triggerTimestamp column.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Nr trigger data.
 * <p>
 * trigger info data.
 */
@DatabaseTable(tableName = "NrTriggerDataDCF")
public class NrTriggerData extends EchoLocateNr5gBaseData {

    @DatabaseField
    private String triggerApp;
    @DatabaseField
    private Integer triggerDelay;
    @DatabaseField
    private Integer triggerId;
    /**
     * Primitive long with no setter: it is 0 for objects built with the no-argument constructor
     * until ORMLite fills it from a row.
     */
    @DatabaseField
    private long triggerTimestamp;

    public NrTriggerData() {
    }

    public NrTriggerData(long triggerTimestamp) {
        super(triggerTimestamp);
        this.triggerTimestamp = triggerTimestamp;
    }

    public String getTriggerApp() {
        return triggerApp;
    }

    public Integer getTriggerDelay() {
        return triggerDelay;
    }

    public Integer getTriggerId() {
        return triggerId;
    }

    /**
     * Boxes the primitive field, so it never returns null; it returns 0 when no timestamp was
     * supplied.
     */
    public Long getTriggerTimestamp() {
        return triggerTimestamp;
    }

    public void setTriggerApp(final String triggerApp) {
        this.triggerApp = triggerApp;
    }

    public void setTriggerDelay(final Integer triggerDelay) {
        this.triggerDelay = triggerDelay;
    }

    public void setTriggerId(final Integer triggerId) {
        this.triggerId = triggerId;
    }

    /**
     * Prints the inherited timestamp rather than triggerTimestamp; with the timestamp constructor
     * both hold the same value.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("timestamp", timestamp).append("triggerId", triggerId).append("triggerApp", triggerApp)
                .append("triggerDelay", triggerDelay).toString();
    }
}
