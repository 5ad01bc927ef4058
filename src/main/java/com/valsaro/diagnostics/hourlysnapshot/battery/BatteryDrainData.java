/*
 * ORMLite entity, stored in BatteryDrainDataDCF, for one battery drain period: a required start
 * time, an optional end time, the charge at each end and a fixed event type. setPeriodStart
 * rejects null to match the non-null column. printData writes a readable dump to the log. The
 * nested schema class repeats the table and column names as string constants, so those must stay
 * in step with the annotations here.
 */
package com.valsaro.diagnostics.hourlysnapshot.battery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

import timber.log.Timber;

@DatabaseTable(tableName = "BatteryDrainDataDCF")
public class BatteryDrainData extends HsReportBaseData
{
    public static final String AGGREGATE_EVENT_BATTERY_PERFORMANCE = "aggregate_event.battery_performance";

    @DatabaseField(columnName = "periodStart", canBeNull = false)
    private Long periodStart;

    @DatabaseField(columnName = "periodEnd", canBeNull = true)
    private Long periodEnd;

    /**
     * The initializer gives every instance the same event type value.
     */
    @DatabaseField(columnName = "eventType")
    private final String eventType = AGGREGATE_EVENT_BATTERY_PERFORMANCE; // Aggregated event type


    /**
     * Charge values are 0 until set, since they are primitive ints.
     */
    @DatabaseField(columnName = "chargeAtStart")
    private int chargeAtStart;

    @DatabaseField(columnName = "chargeAtEnd")
    private int chargeAtEnd;

    /**
     * ORMLite builds rows through this constructor; periodStart stays null until setPeriodStart is
     * called.
     */
    public BatteryDrainData()
    {

    }

    public BatteryDrainData(long timestamp)
    {
        super(timestamp);
    }

    public int getChargeAtEnd()
    {
        return chargeAtEnd;
    }

    public int getChargeAtStart()
    {
        return chargeAtStart;
    }

    @Nullable
    public Long getPeriodEnd()
    {
        return periodEnd;
    }

    @NonNull
    public Long getPeriodStart()
    {
        return periodStart;
    }

    public void printData(String text) {
        // text serves as the Timber format string and the built description is its only argument,
        // so text needs a placeholder such as %s for the description to appear.
        Timber.i(text, "BatteryDrainData, event_type: " + eventType
                + "," + "\n  period_start: " + "'" + TimestampFormatter.getFormattedTimestamp(periodStart) + "',"
                + "\n  period_end: " + "'" + TimestampFormatter.getFormattedTimestamp(periodEnd) + "',"
                + "\n  chargeAtStart: " + chargeAtStart + ","
                + "\n  chargeAtEnd: " + chargeAtEnd);
    }

    public void setChargeAtEnd(int chargeAtEnd)
    {
        this.chargeAtEnd = chargeAtEnd;
    }

    public void setChargeAtStart(int chargeAtStart)
    {
        this.chargeAtStart = chargeAtStart;
    }

    public void setPeriodEnd(@Nullable Long periodEnd)
    {
        this.periodEnd = periodEnd;
    }

    public void setPeriodStart(@NonNull Long periodStart)
    {
        // Null is rejected through Constraints.throwIfNull, so the field cannot be set to a value
        // that violates the canBeNull = false column.
        this.periodStart = Constraints.throwIfNull(periodStart);
    }

    @Override
    public String toString()
    {
        return ToStringUtil.toString(this);
    }

    /**
     * This class holds the schema for battery drain data.
     */
    public static class BatteryDrainDataSchema
    {
        /**
         * Must equal the tableName in the class annotation, or string-based references will point
         * at a different table.
         */
        public static final String TABLE_NAME = "BatteryDrainDataDCF";
        public static final String PERIOD_START_COLUMN = "periodStart";
        public static final String PERIOD_END_COLUMN = "periodEnd";
        public static final String EVENT_TYPE_COLUMN = "eventType";
        public static final String CHARGE_AT_START_COLUMN = "chargeAtStart";
        public static final String CHARGE_AT_END_COLUMN = "chargeAtEnd";

        private BatteryDrainDataSchema()
        {
            // Throwing here stops instantiation even through reflection.
            throw new IllegalAccessError("Utility class");
        }
    }
}
