/*
 * Defines one coverage record, stored as an ORMLite row in the "CoverageReports" table and also
 * handled as event data. Each report keeps a trigger code, a creation timestamp, an Environment, a
 * timeslot and a generated id. The nested Builder edits a single report in place and hands that
 * same object back from build().
 */
package com.valsaro.diagnostics.issueassist.coverage.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentPersister;
import com.valsaro.diagnostics.issueassist.coverage.trigger.TriggerSource;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

@ProtocolData
@DatabaseTable(tableName = "CoverageReports")
public class CoverageReport extends BaseEventData {

    public static CoverageReport newInstance() {
        return new CoverageReport();
    }

    @DatabaseField(columnName = "_id", generatedId = true)
    private transient int id;

    /**
     * Stored as a plain int. setTrigger(TriggerSource) writes the enum ordinal, so reordering
     * TriggerSource constants changes what stored values mean; for example, the third constant is
     * stored as 2.
     */
    @DatabaseField(canBeNull = false, columnName = "trigger", dataType = DataType.INTEGER)
    private int trigger;

    /**
     * Set from SystemTimeProvider when the object is created, so a report has a timestamp even if
     * the builder never calls setTimestamp.
     */
    @DatabaseField(canBeNull = false, columnName = "timestamp")
    private long timestamp = SystemTimeProvider.instance.currentTimeMillis();

    @DatabaseField(canBeNull = false, columnName = "environment", persisterClass = EnvironmentPersister.class)
    private Environment environment;

    /**
     * Like id, it is transient, which keeps it out of Java serialization.
     */
    @DatabaseField(canBeNull = false, columnName = "timeslot")
    private transient long timeslot;

    public Environment getEnvironment() { return environment; }

    public int getId() { return id; }

    public long getTimeslot() { return timeslot; }

    public long getTimestamp() { return timestamp; }

    public int getTrigger() { return trigger; }

    @Override
    public String toString() {
        // id is not included in this text.
        String toString = "CoverageReport [trigger=" + trigger + ", timestamp=" + timestamp + ", environment=" + environment;
        toString += ", timeslot=" + timeslot + "]";

        return toString;
    }


    private CoverageReport() { }


    /**
     * Wraps one report and writes straight into it, so build() returns that same object every time
     * and later setter calls also change reports that were already built.
     */
    public static final class Builder {

        private final CoverageReport report;

        public Builder() {
            report = CoverageReport.newInstance();
        }

        /**
         * Adopts the given report without copying it, so every setter edits the caller's object.
         */
        public Builder(CoverageReport report) {
            this.report = report;
        }

        public CoverageReport build() { return report; }

        /**
         * Copies all five fields from the other report into the wrapped one; the Environment
         * reference is shared, not copied.
         */
        public Builder clone(CoverageReport report) {
            this.report.id = report.getId();
            this.report.trigger = report.getTrigger();
            this.report.timestamp = report.getTimestamp();
            this.report.environment = report.getEnvironment();
            this.report.timeslot = report.getTimeslot();
            return this;
        }

        public Builder setEnvironment(Environment environment) {
            this.report.environment = environment;
            return this;
        }

        public Builder setId(int id) {
            this.report.id = id;
            return this;
        }

        public Builder setTimeslot(long timeslot) {
            this.report.timeslot = timeslot;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.report.timestamp = timestamp;
            return this;
        }

        /**
         * Stores trigger.ordinal(), so a null trigger throws NullPointerException.
         */
        public Builder setTrigger(TriggerSource trigger) {
            this.report.trigger = trigger.ordinal();
            return this;
        }

        public Builder setTrigger(int trigger) {
            this.report.trigger = trigger;
            return this;
        }

    }

}
