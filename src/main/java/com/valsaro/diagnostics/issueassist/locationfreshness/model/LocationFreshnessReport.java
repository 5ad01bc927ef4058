/*
 * Models one location freshness report as a row in the IALocationFreshness table and as event data
 * sent onward. The nested Builder fills the report's fields. Builder writes the private fields
 * directly, including id and trigger, which the outer class exposes only through getters. Equality
 * and hashing use environment, timestamp and the inherited IMEISV SVN, so they ignore id, schema
 * version and trigger.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness.model;

import static android.provider.BaseColumns._ID;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormatWithMilliseconds;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentPersister3;
import com.valsaro.diagnostics.issueassist.coverage3.model.Environment;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.DbSchemaIaLocationFreshness.LocationFreshnessReportSchema;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Class that represents a single location freshness coverage report.
 */
@DatabaseTable(tableName = LocationFreshnessReportSchema.TABLE_NAME)
@ProtocolData
public class LocationFreshnessReport extends BaseEventData {

    /**
     * The database generates this value on insert and stores it in the _ID column. Being transient
     * keeps it out of Gson and Java serialization while ORMLite still maps it.
     */
    @DatabaseField(generatedId = true, columnName = _ID)
    private transient int id;

    @DatabaseField(columnName = LocationFreshnessReportSchema.TIMESTAMP_COLUMN, canBeNull = false)
    private String timestamp;

    /**
     * EnvironmentPersister3 converts the Environment object to and from its column value, and the
     * column rejects null.
     */
    @DatabaseField(columnName = LocationFreshnessReportSchema.ENVIRONMENT_COLUMN, persisterClass = EnvironmentPersister3.class, canBeNull = false)
    private Environment environment;

    @DatabaseField(columnName = LocationFreshnessReportSchema.SCHEMA_VERSION_COLUMN, dataType = DataType.STRING, canBeNull = false)
    private String schemaVersion;

    @DatabaseField(columnName = LocationFreshnessReportSchema.TRIGGER_COLUMN, dataType = DataType.STRING, canBeNull = false)
    private String trigger;

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public int getId() {
        return id;
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTrigger() {
        return trigger;
    }

    /**
     * Omits id, schemaVersion and trigger, matching the fields that equals and hashCode use.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("environment", environment)
                .append("timestamp", timestamp)
                .append("imeisvSvn", getImeisvSvn())
                .toString();
    }

    /**
     * Built from the same three values as equals, so equal reports always share a hash code.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(environment)
                .append(timestamp)
                .append(getImeisvSvn())
                .toHashCode();
    }

    /**
     * Two reports with ids 3 and 7 but the same environment, timestamp and IMEISV SVN compare
     * equal. Because the check uses instanceof, a subclass instance can equal a base instance.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LocationFreshnessReport)) {
            return false;
        }

        final LocationFreshnessReport locationFreshnessReport = (LocationFreshnessReport) obj;

        return new EqualsBuilder()
                .append(environment, locationFreshnessReport.environment)
                .append(timestamp, locationFreshnessReport.timestamp)
                .append(getImeisvSvn(), locationFreshnessReport.getImeisvSvn())
                .isEquals();
    }

    /**
     * Every setter changes one report instance, and build returns that same instance. Calling
     * build twice therefore yields the same object, and setters used after build change reports
     * that were already built.
     */
    public static final class Builder {

        private final LocationFreshnessReport report;

        public Builder() {
            report = new LocationFreshnessReport();
        }

        /**
         * Wraps the given report instead of copying it, so this builder's setters change the
         * caller's object.
         */
        public Builder(LocationFreshnessReport report) {
            this.report = report;
        }

        /**
         * Copies all five persisted fields from the argument into this builder's report, including
         * id, so the copy carries the same database identity. Environment is shared by reference,
         * not duplicated.
         */
        public Builder clone(LocationFreshnessReport report) {
            this.report.id = report.getId();
            this.report.timestamp = report.getTimestamp();
            this.report.environment = report.getEnvironment();
            this.report.schemaVersion = report.getSchemaVersion();
            this.report.trigger = report.getTrigger();
            return this;
        }

        public Builder setEnvironment(Environment environment) {
            report.environment = environment;
            return this;
        }

        public Builder setId(int id) {
            report.id = id;
            return this;
        }

        /**
         * Turns epoch milliseconds into the text form produced by
         * TMobileDateFormatWithMilliseconds. A new formatter is made on each call, so builders
         * share no formatter state.
         */
        public Builder setTimestamp(long timeInMillis) {
            TMobileDateFormatWithMilliseconds dateFormat = new TMobileDateFormatWithMilliseconds();
            report.timestamp = dateFormat.format(timeInMillis);
            return this;
        }

        public Builder setSchemaVersion(String schemaVersion) {
            report.schemaVersion = schemaVersion;
            return this;
        }

        public Builder setTrigger(String trigger) {
            report.trigger = trigger;
            return this;
        }

        /**
         * No field is checked here, although the timestamp, environment, schema version and
         * trigger columns reject null on insert.
         */
        public LocationFreshnessReport build() {
            return report;
        }
    }

}
