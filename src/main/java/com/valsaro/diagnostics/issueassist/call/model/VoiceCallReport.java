/*
 * Holds one attempted voice call as both an ORMLite row and event data: number, direction, start
 * time, duration, the environments at start and end, and an integer disposition. Builder fills a
 * single report in place, either field by field or by copying another report with clone. build
 * returns that same object, so setter calls made after build still change the returned report.
 */
package com.valsaro.diagnostics.issueassist.call.model;

import android.provider.BaseColumns;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.CallDirection;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentPersister;
import com.valsaro.diagnostics.issueassist.call.storage.DbSchemaIaCall;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

/**
 * An attempted voice call: direction, number, start and duration, the environment at its start
 * and end, and how it ended. The msisdn is stored encrypted. Built with {@link Builder}.
 */
@DatabaseTable(tableName = DbSchemaIaCall.VoiceCallReport.TABLE_NAME)
@ProtocolData
public class VoiceCallReport extends BaseEventData {

    /**
     * The key is generated by ORMLite on insert and indexed; a built report keeps 0 here until it
     * is stored.
     */
    @DatabaseField(columnName = BaseColumns._ID, generatedId = true, index = true)
    private transient long id;

    @DatabaseField(columnName = DbSchemaIaCall.VoiceCallReport.MSISDN_COLUMN)
    private String msisdn;

    @DatabaseField(columnName = DbSchemaIaCall.VoiceCallReport.CALL_NUMBER_COLUMN)
    private String callNumber;

    /**
     * Stored as the enum constant's name (ENUM_STRING), so renaming a CallDirection constant stops
     * existing rows from reading back.
     */
    @DatabaseField(columnName = DbSchemaIaCall.VoiceCallReport.CALL_DIRECTION_COLUMN, dataType = DataType.ENUM_STRING)
    private CallDirection callDirection;

    @DatabaseField(columnName = DbSchemaIaCall.VoiceCallReport.CALL_DURATION_COLUMN)
    private long callDuration;

    @DatabaseField(columnName = DbSchemaIaCall.VoiceCallReport.CALL_START_TIME_COLUMN)
    private long callStartTime;

    /**
     * Both environments are written and read through EnvironmentPersister rather than as plain
     * column values.
     */
    @DatabaseField(columnName = DbSchemaIaCall.VoiceCallReport.START_ENVIRONMENT, persisterClass = EnvironmentPersister.class)
    private Environment startEnvironment;

    @DatabaseField(columnName = DbSchemaIaCall.VoiceCallReport.END_ENVIRONMENT, persisterClass = EnvironmentPersister.class)
    private Environment endEnvironment;

    /**
     * Boxed so an unset disposition is stored and read back as null rather than 0.
     */
    @DatabaseField(columnName = DbSchemaIaCall.VoiceCallReport.DISPOSITION)
    private Integer disposition;

    /**
     * ORMLite needs this no-argument constructor to create objects when it reads rows.
     */
    public VoiceCallReport() {
    }

    public long getId() {
        return id;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public CallDirection getCallDirection() {
        return callDirection;
    }

    public long getCallDuration() {
        return callDuration;
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public Environment getStartEnvironment() {
        return startEnvironment;
    }

    public Environment getEndEnvironment() {
        return endEnvironment;
    }

    public Integer getDisposition() {
        return disposition;
    }

    @Override
    public String toString() {
        // Only id, direction, start time, duration and disposition are printed; the number, msisdn
        // and environments are left out.
        return "VoiceCallReport{id=" + id + ", callDirection=" + callDirection + ", callStartTime=" + callStartTime
                + ", callDuration=" + callDuration + ", disposition=" + disposition + "}";
    }

    /**
     * Every setter changes the one report created with the builder and returns the builder for
     * chaining. A builder therefore produces exactly one object.
     */
    public static class Builder {
        private final VoiceCallReport report = new VoiceCallReport();

        /**
         * Copies every field of the report, its id included.
         */
        public Builder clone(VoiceCallReport other) {
            // Copying the id gives the clone the same row key as the source report.
            report.id = other.id;
            report.msisdn = other.msisdn;
            report.callNumber = other.callNumber;
            report.callDirection = other.callDirection;
            report.callDuration = other.callDuration;
            report.callStartTime = other.callStartTime;
            // The environments are copied by reference, so the source and the clone share the same
            // Environment objects.
            report.startEnvironment = other.startEnvironment;
            report.endEnvironment = other.endEnvironment;
            report.disposition = other.disposition;
            // The inherited imeisvSvn value is copied through its accessors, since the field lives
            // in BaseEventData.
            report.setImeisvSvn(other.getImeisvSvn());
            return this;
        }

        public Builder setMsisdn(String msisdn) {
            report.msisdn = msisdn;
            return this;
        }

        public Builder setCallNumber(String callNumber) {
            report.callNumber = callNumber;
            return this;
        }

        public Builder setCallDirection(CallDirection callDirection) {
            report.callDirection = callDirection;
            return this;
        }

        public Builder setCallDuration(long callDuration) {
            report.callDuration = callDuration;
            return this;
        }

        public Builder setCallStartTime(long callStartTime) {
            report.callStartTime = callStartTime;
            return this;
        }

        public Builder setStartEnvironment(Environment startEnvironment) {
            report.startEnvironment = startEnvironment;
            return this;
        }

        public Builder setEndEnvironment(Environment endEnvironment) {
            report.endEnvironment = endEnvironment;
            return this;
        }

        public Builder setDisposition(Integer disposition) {
            report.disposition = disposition;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy.
         */
        public VoiceCallReport build() {
            return report;
        }
    }
}
