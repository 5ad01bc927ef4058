package com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

/**
 * Abstract class to collect data that describes that some source was active in defined time period.
 * Concrete implementations may add specific fields that describes this source and do not have to
 * remember about basic operations.
 */
public abstract class ActivenessData extends HsReportBaseData {

    private static final String COLUMN_NAME_STARTED_AT = "startedAt";
    private static final String COLUMN_NAME_STOPPED_AT = "stoppedAt";

    @SuppressWarnings("unused")
    @DatabaseField(columnName = COLUMN_NAME_STARTED_AT)
    public long startedAt;

    @SuppressWarnings("unused")
    @DatabaseField(columnName = COLUMN_NAME_STOPPED_AT)
    public long stoppedAt;

    /**
     * Empty constructor to be used by reflection engines.
     */
    public ActivenessData() {

    }

    /**
     * Only meaningful after a stop. While active, stoppedAt is 0 and this returns -startedAt.
     */
    public long getDuration() {
        return stoppedAt - startedAt;
    }

    /**
     * True only after a start and before any stop.
     */
    public boolean isActive() {
        if (startedAt > 0 && stoppedAt == 0)
            return true;

        return false;
    }

    public ActivenessData setStartTime(long timestamp) {
        Constraints.throwIfFalse(timestamp > 0, "timestamp is <= 0");
        startedAt = timestamp;
        return this;
    }

    public ActivenessData setStopTime(long timestamp) {
        Constraints.throwIfFalse(timestamp > 0, "timestamp is <= 0");
        // While startedAt is still 0, this check passes for any positive stop time.
        Constraints.throwIfFalse(timestamp >= startedAt);
        stoppedAt = timestamp;
        return this;
    }

    public ActivenessData(long timeStamp) {
        super(timeStamp);
    }
}
