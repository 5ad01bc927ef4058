/*
 * Drives hourly snapshot reports from a repeating BASE_TIMEOUT trigger. Each timeout queues a task
 * that finishes the open report and opens a new one, then advances the in-memory Ticker. When a
 * tick lands on 23 the module broadcasts LAST_TICK; on the next tick the ticker wraps to zero, and
 * the module closes finished reports and broadcasts MAKE_HS_REPORT. Local broadcasts to make,
 * confirm or fail a report go to HsReportSender, and on start the module resets SENDING reports,
 * presets the ticker and ensures an open report exists.
 */
package com.valsaro.diagnostics.hourlysnapshot;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.IResultingModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.Timeout;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportSender;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class HsReportModule extends DiagnosticAgreementBasedModule {
    @SuppressWarnings("WeakerAccess")
    public static final String ACTION_REPORT_NOT_SENT = "hsReportNotSent";
    /**
     * Broadcast action sent when the ticker lands on Ticker.LAST_TICK.
     */
    public static final String LAST_TICK = "HsReportModule.lastTick";
    /**
     * Local action that asks for a report. uploadDcfReport sends it, and onEvent receives it
     * through the registration in onRegister and hands it to reportSender.
     */
    public static final String MAKE_HS_REPORT = "HsReportModule.makeReport";
    /**
     * Period of the repeating trigger and the unit of the ticker: one tick per timeout, and a full
     * cycle is 24 of them.
     */
    private static final Timeout BASE_TIMEOUT = Timeout.ONE_HOUR_RETENTIVE;
    /**
     * Counts timeouts in memory only; after a restart, start() rebuilds its position from the
     * database.
     */
    private final Ticker ticker;
    @Inject
    public HsReportDatabaseUtils hsReportDatabaseUtils;
    private HsReportSender reportSender;

    public HsReportModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
        // Sets the @Inject field hsReportDatabaseUtils, which the event and start paths rely on.
        Injection.instance().getComponent().inject(this);
        reportSender = new HsReportSender();
        ticker = new Ticker();
    }

    private void closeOpenReportsAndSendDailyReport(IModuleTaskExecutor executor) {
        // The close runs inside a database task. The report broadcast is sent only in onCompleted,
        // after a successful close, and a failure is only logged.
        executor.execute(new IResultingModuleTask<Void>() {
            @Override
            public void onException(Throwable th) {
                Timber.e(th);
            }

            @Override
            public void onCompleted(Void result) {
                uploadDcfReport(context, false);
            }

            @Override
            public Void run(IDaoContainer daoContainer) throws SQLException {
                hsReportDatabaseUtils.closeAllOpenReports(daoContainer);
                return null;
            }
        });
    }

    private void finishCurrentReportAndCreateNew(IModuleTaskExecutor executor, final long occurrenceTime) {
        Timber.d("finishCurrentReportAndCreateNew");
        // Finishing and creating run in the same task in this order. The old open row gets its
        // endTime before a new row, started at the same occurrenceTime, becomes the current
        // report.
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                hsReportDatabaseUtils.finishAllOpenReports(daoContainer, occurrenceTime);
                hsReportDatabaseUtils.createAndGetNewConfigData(daoContainer, occurrenceTime);
            }
        });
    }

    public static Timeout getBaseHsTimeout() {
        return BASE_TIMEOUT;
    }

    private long getDailySnapshotDuration() {
        // Twenty-four BASE_TIMEOUT periods, the length of one ticker cycle.
        return getBaseHsTimeout().getMilliseconds() * 24L;
    }

    private int getTickerPreset(long reportOccurredMillis) {
        // Counts whole periods elapsed, rounded down: 5.5 periods gives preset 5. The caller
        // passes only values under 24 periods, so the int cast cannot overflow, and the result is
        // between 0 and 23 for input that is not negative.
        return (int) (reportOccurredMillis / BASE_TIMEOUT.getMilliseconds());
    }

    private void showHourlySnapshotLog() {
        // Shows the tick number one-based, before the tick is advanced.
        Timber.d("Hourly report generated. No. " + (ticker.getCurrentTick() + 1));
    }

    /**
     * at the start of the app, check if there are any finished but not closed reports from a previous life cycle
     * if so, preset the ticker with the amount of hours passed since the oldest of them started
     *
     * @param occurrenceTime the time the event occurred
     */
    private void start(IDaoContainer daoContainer, long occurrenceTime) throws SQLException {
        // Rows left in SENDING by an interrupted send go back to NOT_SENT first, so the query
        // below and later send attempts can see them.
        hsReportDatabaseUtils.markAllSendingSnapshotsAsNotSent(daoContainer);
        HsReportConfigurationData unfinishedOldestReport =
                hsReportDatabaseUtils.queryOldestReportWhichIs(HsReportDatabaseUtils.FINISHED,
                        !HsReportDatabaseUtils.CLOSED, SendState.NOT_SENT, daoContainer);

        if (unfinishedOldestReport != null) {
            Timber.d("there are some not closed reports during onStart()");
            long dailySnapshotDuration = getDailySnapshotDuration();
            // Elapsed time since the oldest finished, unclosed report started. Under a day, the
            // ticker resumes at the number of whole periods elapsed, so 5.5 periods gives tick 5.
            // A day or more presets LAST_TICK, so the next timeout wraps the ticker and sends the
            // daily report.
            long reportOccurredMillis = occurrenceTime - unfinishedOldestReport.startTime;
            if (reportOccurredMillis < dailySnapshotDuration) {
                int tickerPreset = getTickerPreset(reportOccurredMillis);
                Timber.d("resuming daily snapshot, setting preset= %s", tickerPreset);
                ticker.preset(tickerPreset);
            } else {
                Timber.d("setting last tick in HS ticker during onStart");
                ticker.preset(Ticker.LAST_TICK);
            }
        }

        // create a new report if there is no open one, reuse it if existing
        hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, occurrenceTime);
    }

    /**
     * This module's onEvent picks up the broadcast, and onTrigger becomes the uploadNow extra
     * passed to HsReportSender.sendReport.
     */
    public static void uploadDcfReport(Context context, Boolean onTrigger) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent(MAKE_HS_REPORT).putExtra("uploadNow", onTrigger));
    }

    @Override
    public ModuleId getId() {
        return ModuleId.HS_REPORT;
    }

    @Override
    public void onEvent(Event event, IModuleTaskExecutor executor) {
        Timber.d("onEvent() %s", event);
        if (event.isIntentType()) {
            if (MAKE_HS_REPORT.equals(event.getAction())) {
                // A missing extra defaults to false.
                Boolean uploadNow = event.getIntent().getBooleanExtra("uploadNow", false);
                reportSender.sendReport(executor, uploadNow);
            } else if ("hsReportSent".equals(event.getAction())) {
                Boolean uploadNow = event.getIntent().getBooleanExtra("uploadNow", false);
                reportSender.onSent(executor, uploadNow);
            } else if (ACTION_REPORT_NOT_SENT.equals(event.getAction())) {
                reportSender.onSentFailed(executor);
            }
        } else if (event.isTimeoutType()) {
            showHourlySnapshotLog();
            finishCurrentReportAndCreateNew(executor, event.getOccurrenceTime());
            // For example, at tick 22 this gives 23, which equals LAST_TICK, so LAST_TICK is
            // broadcast and nothing else happens. The next timeout moves 23 to 24, which resets to
            // 0 and returns REACHED, so the daily close and report follow.
            Ticker.Status status = ticker.tickAndGet();

            if (ticker.getCurrentTick() == Ticker.LAST_TICK) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(LAST_TICK));
                return;
            }
            if (status.isThresholdReached()) {
                closeOpenReportsAndSendDailyReport(executor);
            }
        }
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        super.onRegister(registrators);

        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        // These are the local actions this module receives in onEvent; each string must match the
        // action checked there.
        eventRegistrator.registerLocalActions(Arrays.asList("hsReportSent",
                ACTION_REPORT_NOT_SENT, MAKE_HS_REPORT));
        // Registers the repeating timeout that arrives in onEvent as timeout events.
        eventRegistrator.registerTrigger(BASE_TIMEOUT);

        // required dependencies
        Set<ModuleId> requiredDependencies = new HashSet<>();
        requiredDependencies.add(ModuleId.APP_IDENTIFIER);
        requiredDependencies.add(ModuleId.APP_INSTALL);
        requiredDependencies.add(ModuleId.APP_LIFECYCLE);
        requiredDependencies.add(ModuleId.APP_IN_FOCUS);
        requiredDependencies.add(ModuleId.BATTERY);
        requiredDependencies.add(ModuleId.NETWORK_TRAFFIC);
        requiredDependencies.add(ModuleId.NETWORK_TRAFFIC_BY_APP);
        requiredDependencies.add(ModuleId.TIME_ON_SCREEN);
        // HS_REPORT_CONFIG is the module that registers the HsReportConfigurationData type that
        // this module's database work uses.
        requiredDependencies.add(ModuleId.HS_REPORT_CONFIG);
        requiredDependencies.add(ModuleId.WIFI_TRAFFIC);
        requiredDependencies.add(ModuleId.BLUETOOTH_HISTORY);
        requiredDependencies.add(ModuleId.AUTO_DATE_TIME);
        requiredDependencies.add(ModuleId.MESSAGE_FAILURE);
        requiredDependencies.add(ModuleId.ECHO_LOCATE_VOICE);
        requiredDependencies.add(ModuleId.ECHO_LOCATE_SCAN);
        requiredDependencies.add(ModuleId.ECHO_LOCATE_LTE);
        requiredDependencies.add(ModuleId.ECHO_LOCATE_NR5G);


        registrators.getDependencyRegistrator().registerRequiredDependencies(requiredDependencies);

        Set<ModuleId> optionalDependencies = new HashSet<>();
        optionalDependencies.add(ModuleId.BATTERY_BY_APP);
        optionalDependencies.add(ModuleId.PERMISSION);

        registrators.getDependencyRegistrator().registerOptionalDependencies(optionalDependencies);

        Timber.d("Module registered");
    }

    /**
     * Dependency changes are ignored; reports are driven by the timer, local broadcasts and
     * onStart.
     */
    @Override
    public void onDependencyDataChanged(ModuleId dependencyModule, DataType<?> dataType, IModuleTaskExecutor executor) {

    }

    @Override
    public void onDependencyStarted(ModuleId dependencyModule, IModuleTaskExecutor executor) {

    }

    @Override
    public void onDependencyStopped(ModuleId dependencyModule, IModuleTaskExecutor executor) {

    }

    @Override
    public void onStart(IModuleTaskExecutor executor) {
        super.onStart(executor);
        // The timestamp is taken when onStart is called, not when the queued task runs, so the
        // elapsed-time math in start() uses the start moment.
        final long occurrenceTime = System.currentTimeMillis();
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                start(daoContainer, occurrenceTime);
            }
        });
    }

    /**
     * Counts timeouts within a daily cycle. preset accepts 0 to 23, and tickAndGet wraps 24 back
     * to 0.
     */
    public static class Ticker {
        public static final int LAST_TICK = 23;
        public static final int THRESHOLD = 24;
        public int ticks;

        /**
         * The private constructor limits ticker creation to code inside HsReportModule.
         */
        private Ticker() {
        }

        public int getCurrentTick() {
            return ticks;
        }

        /**
         * @param value - starting value (tick)
         */
        public void preset(int value) {
            // Values outside 0 to 23 go to Constraints.throwIfFalse, for example a negative preset
            // from a start time later than now.
            Constraints.throwIfFalse(value >= 0 && value < THRESHOLD);
            ticks = value;
        }

        /**
         * increment by one
         * if ticks equals threshold, reset it
         *
         * @return has the threshold been reached and reset true if so
         */
        public Status tickAndGet() {
            // Returns REACHED once per 24 increments starting from 0; afterwards ticks is 0, never
            // 24.
            ++ticks;

            if (ticks >= THRESHOLD) {
                ticks = 0;
                return Status.REACHED;
            }

            return Status.NOT_REACHED;
        }

        /**
         * Result of tickAndGet; flag tells whether the counter wrapped.
         */
        public enum Status {
            REACHED(true), NOT_REACHED(false);

            public boolean flag;

            Status(boolean flag) {
                this.flag = flag;
            }

            public boolean isThresholdReached() {
                return flag;
            }
        }
    }
}
