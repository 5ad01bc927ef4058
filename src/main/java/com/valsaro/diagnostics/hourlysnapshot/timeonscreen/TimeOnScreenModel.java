package com.valsaro.diagnostics.hourlysnapshot.timeonscreen;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

import timber.log.Timber;

@DatabaseTable(tableName = "TimeOnScreenModelDCF")
public class TimeOnScreenModel extends HsReportBaseData
{
    public static final String COLUMN_NAME_TOTAL_TIME = "totalTime";

    @DatabaseField(canBeNull = false,
                    defaultValue = "0",
                    columnName = TimeOnScreenModel.COLUMN_NAME_TOTAL_TIME)
    public long totalTime;

    public static final String COLUMN_NAME_IS_CHARGING = "isCharging";

    @DatabaseField(columnName = TimeOnScreenModel.COLUMN_NAME_IS_CHARGING)
    public boolean isCharging;

    /**
     * Uptime in milliseconds at which counting started.
     */
    @DatabaseField(canBeNull = false,
                    defaultValue = "0")
    public long timeSinceBootup;


    public TimeOnScreenModel()
    {
    }

    public TimeOnScreenModel(long msUtc)
    {
        super(msUtc);
    }


    /**
     * Get up-to-date total time.
     * <p>
     * if {@link #isCounting()} then add the timeDiff to totalTime
     */
    public long getTimeInMillis()
    {
        long result = totalTime;
        if (isCounting())
        {
            // Elapsed time since the start uptime, e.g. started at 10,000 ms uptime and now at
            // 25,000 gives 15,000.
            long timeDiff = DataCollectionUtils.getUptimeInMillis() - timeSinceBootup;
            result = totalTime + timeDiff;
        }
        return result;
    }

    /**
     * Returns true if time is still being calculated for this session.
     *
     * @return false if the {@link #getTimeInMillis()} methods will return a static value that is
     * not changing.
     */
    public boolean isCounting()
    {
        // A session is counting while a start uptime is set and totalTime is still zero or below,
        // meaning setStoppedAt has not yet stored a positive span.
        return timeSinceBootup > 0 && totalTime <= 0;
    }

    public void setStartedAt(long msUptime)
    {
        Timber.d("setStartedAt %d", msUptime);
        // A repeated start while counting is ignored, so the first start uptime is kept.
        if (isCounting())
        {
            Timber.d("already started");
            return;
        }
        // Zero is rejected because isCounting reads a zero start as never started.
        Constraints.throwIfFalse(msUptime > 0L, "startedAt is <= 0");
        this.timeSinceBootup = msUptime;
    }

    public void setStoppedAt(long msUptime)
    {
        Timber.d("setStoppedAt %d", msUptime);
        Constraints.throwIfFalse(timeSinceBootup > 0L, "timeSinceBootup is <= 0");
        Constraints.throwIfFalse(msUptime > 0L, "stoppedAt is <= 0");
        // The span replaces any earlier total, e.g. start 10,000 and stop 25,000 give 15,000.
        totalTime = msUptime - timeSinceBootup;
        Timber.d("totalTime %d", totalTime);
    }
}
