/*
 * Describes one coverage report stored as a row of the ORMLite table CoverageReports3: a generated
 * id, a formatted timestamp string, a trigger kept as text, a schema version, and an Environment
 * snapshot that EnvironmentPersister3 converts for its column. The nested Builder fills either a
 * new report or one it is handed, and turns a long timestamp into text and a trigger enum or int
 * into a string. equals, hashCode and toString use environment, trigger, timestamp and the
 * inherited getImeisvSvn() value. They ignore id and schemaVersion, so two rows with different ids
 * can compare equal.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormatWithMilliseconds;
import com.valsaro.diagnostics.issueassist.coverage.trigger.TriggerSource;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentPersister3;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@DatabaseTable(
        tableName = "CoverageReports3"
)
@ProtocolData
public class CoverageReport3 extends BaseEventData {
    /**
     * Being transient, the database key is skipped by Java serialization and by Gson's default
     * rules; ORMLite assigns it because generatedId is true.
     */
    @DatabaseField(
            columnName = "_id",
            generatedId = true
    )
    private transient int id;
    @DatabaseField(
            columnName = "timestamp",
            canBeNull = false
    )
    private String timestamp;
    /**
     * Holds either a TriggerSource constant name or a decimal integer, depending on which Builder
     * setTrigger overload filled it, so readers must accept both forms.
     */
    @DatabaseField(
            columnName = "trigger",
            canBeNull = false,
            dataType = DataType.STRING
    )
    private String trigger;
    /**
     * Stored through EnvironmentPersister3 rather than a built-in column type. The column is
     * declared not-null, so an insert with no environment set fails.
     */
    @DatabaseField(
            columnName = "environment",
            canBeNull = false,
            persisterClass = EnvironmentPersister3.class
    )
    private Environment environment;
    @DatabaseField(
            columnName = "schemaVersion",
            canBeNull = false,
            dataType = DataType.STRING
    )
    private String schemaVersion;

    public String toString() {
        return (new ToStringBuilder(this)).append("environment", this.environment).append("timestamp", this.timestamp).append("trigger", this.trigger).append("imeisvSvn", this.getImeisvSvn()).toString();
    }

    /**
     * Hashes the same four values, in the same order, that equals compares, which keeps equal
     * reports on equal hash codes.
     */
    public int hashCode() {
        return (new HashCodeBuilder()).append(this.environment).append(this.trigger).append(this.timestamp).append(this.getImeisvSvn()).toHashCode();
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CoverageReport3)) {
            return false;
        }

        CoverageReport3 rhs = (CoverageReport3) other;
        return new EqualsBuilder()
                .append(this.environment, rhs.environment).append(this.trigger, rhs.trigger)
                .append(this.timestamp, rhs.timestamp).append(this.getImeisvSvn(), rhs.getImeisvSvn())
                .isEquals();
    }

    public Environment getEnvironment() {
        return this.environment;
    }

    public int getId() {
        return this.id;
    }

    public String getSchemaVersion() {
        return this.schemaVersion;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getTrigger() {
        return this.trigger;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    /**
     * Mutates a single report in place. build() returns that same object rather than a copy, so
     * calling a setter after build() also changes the report already returned.
     */
    public static final class Builder {
        private final CoverageReport3 report;

        public Builder() {
            this.report = new CoverageReport3();
        }

        /**
         * Wraps the given report itself, not a copy; setters then write straight into the caller's
         * object.
         */
        public Builder(CoverageReport3 clonee) {
            this.report = clonee;
        }

        public CoverageReport3 build() {
            return this.report;
        }

        /**
         * Copies id, trigger, timestamp, environment and schemaVersion from clonee onto the
         * builder's report. The Environment reference is shared, not duplicated, and fields
         * inherited from BaseEventData are not copied here.
         */
        public Builder clone(CoverageReport3 clonee) {
            this.report.id = clonee.getId();
            this.report.trigger = clonee.getTrigger();
            this.report.timestamp = clonee.getTimestamp();
            this.report.environment = clonee.getEnvironment();
            this.report.schemaVersion = clonee.getSchemaVersion();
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

        public Builder setSchemaVersion(String schemaVersion) {
            this.report.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * A fresh TMobileDateFormatWithMilliseconds is created on each call to format the long
         * into the stored timestamp string.
         */
        public Builder setTimestamp(long timestamp) {
            this.report.timestamp = (new TMobileDateFormatWithMilliseconds()).format(timestamp);
            return this;
        }

        /**
         * Stores the enum constant's name, so a constant FOO is stored as "FOO"; a null argument
         * throws NullPointerException from name().
         */
        public Builder setTrigger(TriggerSource trigger) {
            this.report.trigger = trigger.name();
            return this;
        }

        /**
         * Stores the int's decimal text, so 3 is stored as "3"; this lets the trigger column hold
         * numeric codes alongside enum names.
         */
        public Builder setTrigger(int trigger) {
            this.report.trigger = String.valueOf(trigger);
            return this;
        }
    }
}
