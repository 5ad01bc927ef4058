/*
 * Listens for system time, date and time-zone change broadcasts and writes an AutoDateTimeData row
 * when a change looks manual. onRegister subscribes to the three actions, requires
 * HS_REPORT_CONFIG and declares the data type. onStart sets the baseline offset between wall clock
 * and elapsedRealtime. onEvent filters each broadcast by the automatic settings and by drift from
 * that offset. handleChangedEvent resets the baseline and queues a database write. timeDifference
 * is the state shared across these calls: without onStart it stays 0, so every time change would
 * exceed the margin.
 */
package com.valsaro.diagnostics.hourlysnapshot.autodatetime;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Module to detect if user changes date and/or time with Auto-determined options not enabled.
 */

public class AutoDateTimeModule extends DiagnosticAgreementBasedModule
{
    private DataType<AutoDateTimeData> autoDateTimeDataType = DataType.of(AutoDateTimeData.class);
    /**
     * Wall-clock time minus elapsedRealtime at the last baseline; elapsedRealtime ignores clock
     * settings, so this offset shifts only when the clock itself is moved.
     */
    private long timeDifference;
    /**
     * Drift tolerance in milliseconds; smaller clock corrections are not treated as user changes.
     */
    private static final long timeShiftsMargin = 60000; //1 minute

    public AutoDateTimeModule(PermissionChecker permissionChecker, final Context context)
    {
        super(permissionChecker, context);
    }

    /**
     * The baseline is updated right away, before the task is queued, so the next broadcast is
     * compared with the new offset even if this write has not run yet.
     */
    private void handleChangedEvent(IModuleTaskExecutor moduleTaskExecutor, String changedBy, long epocTimestamp)
    {
        Timber.d("handle change of " + changedBy);
        updateTimeDifference(epocTimestamp);
        moduleTaskExecutor.execute(new IModuleTask()
        {
            @Override
            public void run(IDaoContainer daoContainer)
            {
                AutoDateTimeData autoDateTimeData = new AutoDateTimeData(epocTimestamp);
                autoDateTimeData.changedByUser = changedBy;
                Dao<AutoDateTimeData, ?> autoDateTimeDataDao = daoContainer.getDao(autoDateTimeDataType);
                try
                {
                    // The report configuration is looked up for the event's own time. An
                    // SQLException from either the lookup or create skips the row and the
                    // notification, but the timing log below still runs.
                    autoDateTimeData.hsReportConfiguration =
                            new HsReportDatabaseUtils().getCurrentReportConfigData(daoContainer, epocTimestamp);
                    autoDateTimeDataDao.create(autoDateTimeData);
                    moduleTaskExecutor.notifyDataChanged(autoDateTimeDataType);

                } catch (SQLException e)
                {
                    Timber.e(e);
                }
                // Logs the delay between the broadcast's occurrence and the end of this task.
                long onEventNow = System.currentTimeMillis();
                new DevLogUtils().logEventTimeMessage("OnEvent "+changedBy+"- AutoDateTimeModule: ", (onEventNow-epocTimestamp));
            }
        });
    }

    /**
     * Check AUTO_TIME of Settings to see if it's disabled.
     */
    private boolean isAutoTimeDateDisabled()
    {
        // A missing setting falls back to 0, which counts as automatic time being off.
        int autoTimeSetting = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        return (autoTimeSetting == 0);
    }

    /**
     * Check AUTO_TIME_ZONE of Settings to see if it's disabled.
     */
    private boolean isAutoTimeZoneDisabled()
    {
        int autoTimeZoneSetting = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0);
        return (autoTimeZoneSetting == 0);
    }

    /**
     * Check if current time changes unusually to determine if User changes date/time manually.
     */
    private boolean isTimeChangedByUser()
    {
        // Example: baseline offset 1,000,000 ms; after the user sets the clock 5 minutes ahead the
        // offset is 1,300,000, the difference is 300,000 > 60,000, so this returns true, while a
        // 30-second correction returns false.
        long currTimeDiff = DataCollectionUtils.getCurrentTimeInMillis() - SystemClock.elapsedRealtime();
        return Math.abs(currTimeDiff - timeDifference) > timeShiftsMargin;
    }

    private void updateTimeDifference(long epocTimestamp)
    {
        Timber.d("old timeDiff " + timeDifference);
        // The event's occurrence time is used rather than the current clock, so the baseline
        // reflects the moment of the change.
        timeDifference = epocTimestamp - SystemClock.elapsedRealtime();
        Timber.d("new timeDiff " + timeDifference);
    }

    @Override
    public ModuleId getId()
    {
        return ModuleId.AUTO_DATE_TIME;
    }

    /**
     * Dependency callbacks do nothing; HS_REPORT_CONFIG data is read only when a row is written.
     */
    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor executor)
    {

    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor executor)
    {

    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor executor)
    {

    }

    @Override
    public void onEvent(Event event, final IModuleTaskExecutor moduleTaskExecutor)
    {
        String intentString = event.toString();
        Timber.d(intentString);
        // Only intent events are expected, since registration covers broadcast actions alone.
        Constraints.throwIfFalse(event.isIntentType());

        long now = System.currentTimeMillis();
        String action = event.getAction();
        long epocTimestamp = event.getOccurrenceTime();
        // Broadcasts without an action are ignored and nothing is recorded.
        if (action == null)
        {
            return;
        }
        switch (action)
        {
            case (Intent.ACTION_TIME_CHANGED):
                // A time change is recorded only when automatic time is off and the shift exceeds
                // timeShiftsMargin. Date changes follow the same rule; time-zone changes need only
                // the matching automatic setting to be off.
                if (isAutoTimeDateDisabled() && isTimeChangedByUser())
                {
                    handleChangedEvent(moduleTaskExecutor, "time", epocTimestamp);
                }
                break;
            case (Intent.ACTION_DATE_CHANGED):
                // Date changes are judged by AUTO_TIME, the same setting used for time, with the
                // same margin check, so a normal midnight rollover is not recorded.
                if (isAutoTimeDateDisabled() && isTimeChangedByUser())
                {
                    handleChangedEvent(moduleTaskExecutor, "date", epocTimestamp);
                }
                break;
            // No drift check here, because changing the zone does not move epoch milliseconds, so
            // the offset test could not detect it.
            case (Intent.ACTION_TIMEZONE_CHANGED):
                if (isAutoTimeZoneDisabled())
                {
                    handleChangedEvent(moduleTaskExecutor, "timezone", epocTimestamp);
                }
                break;
        }
    }

    @Override
    public void onRegister(IRegistrators registrators)
    {
        super.onRegister(registrators);
        Collection<String> actions = new HashSet<>();
        actions.add(Intent.ACTION_DATE_CHANGED);
        actions.add(Intent.ACTION_TIME_CHANGED);
        actions.add(Intent.ACTION_TIMEZONE_CHANGED);
        registrators.getEventRegistrator().registerActions(actions);

        Set<ModuleId> dependencies = new HashSet<>();
        dependencies.add(ModuleId.HS_REPORT_CONFIG);
        // Marks HS_REPORT_CONFIG as required, because every stored row carries the current report
        // configuration.
        registrators.getDependencyRegistrator().registerRequiredDependencies(dependencies);

        Set<DataType<?>> dependencyDataTypes = new HashSet<>();
        dependencyDataTypes.add(autoDateTimeDataType);
        // Declares the data type this module produces; this is the type passed to
        // notifyDataChanged after each write.
        registrators.getDataTypeRegistrator().register(dependencyDataTypes);
    }

    @Override
    public void onStart(IModuleTaskExecutor executor)
    {
        super.onStart(executor);
        // Sets the first baseline so the first broadcast has an offset to compare with.
        long epocTimestamp = DataCollectionUtils.getCurrentTimeInMillis();
        updateTimeDifference(epocTimestamp);
    }

}
