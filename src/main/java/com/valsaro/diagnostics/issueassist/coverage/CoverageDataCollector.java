/*
 * Turns trigger events into coverage reports. triggerDataCollection queues a task on a cached
 * thread pool. The task checks the trigger against the configuration it loads, builds a report
 * with CoverageReportGenerator, starts a location request and stores the report. The task returns
 * once the report is stored, while a CoverageLocationListener stays registered for that report
 * until a fix arrives or the main-thread timeout removes it. dispose stops each registered trigger
 * and shuts the pool down, after which new trigger events are dropped.
 */
package com.valsaro.diagnostics.issueassist.coverage;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.location.LocationListener;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.IConfigurationStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.location.LocationRequestParameters;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.BackgroundThreadFactory;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.exception.ReportGenerationException;
import com.valsaro.diagnostics.issueassist.coverage.model.CoverageConfiguration;
import com.valsaro.diagnostics.issueassist.coverage.trigger.AbstractTrigger;
import com.valsaro.diagnostics.issueassist.coverage.trigger.TriggerSource;
import com.valsaro.diagnostics.issueassist.coverage3.model.CoverageReport3;
import com.valsaro.diagnostics.issueassist.coverage3.model.Location;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class CoverageDataCollector implements IDataCollector {

    /**
     * In milliseconds, as postDelayed uses it: 55000 means 55 seconds of waiting for a location
     * fix.
     */
    public static final long LOCATION_REQUEST_TIMEOUT = 55000L;
    public static final int DEFAULT_LOCATION_UPDATE_REQUEST = 102;
    /**
     * Held only so that dispose can reach each trigger; as a HashSet it keeps no order.
     */
    private final Set<AbstractTrigger> triggers = new HashSet<>();

    /**
     * A cached pool starts a new thread when none is idle, so several triggers firing together
     * each get their own report task.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new BackgroundThreadFactory("IA_DATA_COLLECTOR_"));

    private final CoverageReportGenerator reportGenerator;
    private final CoverageReportStorage3 storage;
    private final IConfigurationStorage configStorage;
    /**
     * Bound to the main looper, so the timeout unregister task always runs on the main thread.
     */
    private final Handler mainHandler;
    private SharedLocationManager sharedLocationManager;

    public CoverageDataCollector(CoreServices coreServices) {
        reportGenerator = new CoverageReportGenerator(coreServices);
        storage = coreServices.getCoverageReportStorage();
        configStorage = coreServices.getConfigurationStorage();
        mainHandler = new Handler(Looper.getMainLooper());
        sharedLocationManager = coreServices.getSharedLocationManager();
    }

    public void addTrigger(AbstractTrigger trigger) {
        this.triggers.add(trigger);
    }

    @Override
    public void dispose() {
        for (AbstractTrigger trigger : triggers) {
            trigger.dispose();
        }
        // shutdownNow interrupts report tasks that are running, and the isShutdown check in
        // GenerateReportTaskExecutor.execute skips any task submitted afterwards.
        executor.shutdownNow();
    }

    @Override
    public int getNumSamples(TriggerSource trigger) {
        CoverageConfiguration configuration = loadConfiguration();
        return trigger.getNumSamples(configuration);
    }

    @Override
    public void triggerDataCollection(final TriggerSource triggerSource) {
        Timber.i("Detected trigger: %s", triggerSource);
        new GenerateReportTaskExecutor(triggerSource).execute();
    }

    private CoverageConfiguration loadConfiguration() {
        try {
            return configStorage.getConfiguration(CoverageConfiguration.class);
        } catch (CombinedConfigurationException ex) {
            Timber.e(ex);
            return CoverageConfiguration.EMPTY_CONFIGURATION;
        }
    }

    public class GenerateReportTaskExecutor {
        private Runnable generateReportTask;

        public GenerateReportTaskExecutor(TriggerSource triggerSource) {
            generateReportTask = new GenerateReportTaskWithoutSessionID(triggerSource);
        }

        public void execute() {
            // Without this check, execute on a shut-down pool would throw
            // RejectedExecutionException in the thread that reported the trigger.
            if (!executor.isShutdown()) {
                executor.execute(generateReportTask);
            }
        }

    }

    public abstract class GenerateReportTask implements Runnable {
        private final TriggerSource source;

        public GenerateReportTask(TriggerSource triggerSource) {
            this.source = triggerSource;
        }

        public abstract CoverageReport3 generateReport(final TriggerSource source, final long currentTime)
                throws ReportGenerationException;

        @Override
        public void run() {
            // The configuration is read when the task runs, not when it was queued, so a trigger
            // disabled in between produces no report.
            if (!source.isEnabled(loadConfiguration())) {
                Timber.d("%s trigger disabled", source.name());
                return;
            }

            try {
                // elapsedRealtimeNanos counts from boot and ignores wall-clock changes; the same
                // value goes into the report's environment and, later, to the location listener as
                // its reference time.
                final long currentTime = SystemClock.elapsedRealtimeNanos();
                final CoverageReport3 report = generateReport(source, currentTime);
                Timber.d("Coverage3 - trying to fetch location");
                // This only registers a listener and returns, so the report is stored right away
                // and updated later by that listener.
                updateLocation(report, currentTime);
                Timber.i("Generated coverage report: %s", report.toString());
                // With no storage, the report is built and logged but not kept.
                if (storage != null) {
                    storage.storeOrUpdate(report);
                }
            } catch (ReportGenerationException e) {
                Timber.e(e);
                Timber.d("Couldn't generate coverage report");
            }
        }
    }

    public class GenerateReportTaskWithoutSessionID extends GenerateReportTask implements Runnable {

        public GenerateReportTaskWithoutSessionID(TriggerSource triggerSource) {
            super(triggerSource);
        }

        @Override
        public CoverageReport3 generateReport(final TriggerSource source, final long currentTime) {
            return reportGenerator.generateReport(source, currentTime);
        }
    }

    /*
     * Requests a fresh location for the given report. The listener stores the report again
     * once a location arrives; it is unregistered after LOCATION_REQUEST_TIMEOUT otherwise.
     */
    public void updateLocation(final CoverageReport3 coverageReport3, final long systemClockElapsedTime) {

        LocationRequestParameters params = LocationRequestParameters.getForceUpdateLocationRequestParameters(DEFAULT_LOCATION_UPDATE_REQUEST);
        final LocationListener CoverageLocationListener = new CoverageLocationListener(coverageReport3, systemClockElapsedTime);
        sharedLocationManager.registerLocationListener(CoverageLocationListener, params);
        Timber.d("Coverage3 - CoverageLocationListener registerted");

        final Runnable unregisterTask = new Runnable() {
            @Override
            public void run() {
                sharedLocationManager.unregisterLocationListener(CoverageLocationListener);
                Timber.d("Coverage3 - CoverageLocationListener unregisterted");
            }
        };

        // postDelayed counts on the uptime clock, which stops while the device sleeps, so the 55
        // seconds can stretch in real time.
        mainHandler.postDelayed(unregisterTask, LOCATION_REQUEST_TIMEOUT);
    }

    public class CoverageLocationListener implements LocationListener {

        /**
         * The listener keeps the report object itself, so setting the location changes the same
         * report that was stored before.
         */
        private final CoverageReport3 coverageReport3;
        private long systemClockElapsedTime;

        public CoverageLocationListener(CoverageReport3 coverageReport3, long currentTime) {
            this.coverageReport3 = coverageReport3;
            this.systemClockElapsedTime = currentTime;
        }

        @Override
        public void onLocationChanged(android.location.Location location) {
            // A null location leaves the listener registered and the timeout still pending.
            if (location == null) {
                return;
            }

            if (storage != null) {
                coverageReport3.getEnvironment().setLocation(getCoverageLocation(location, systemClockElapsedTime));
                Timber.d("Coverage3 - getting updated asyncronous location >> %s", location.toString());
                storage.storeOrUpdate(coverageReport3);
            }

            if (sharedLocationManager != null){
                sharedLocationManager.unregisterLocationListener(this);
                Timber.d("Coverage3 - CoverageLocationListener unregisterted");
            }

            // Clears every callback pending on mainHandler, so the timeout posted in
            // updateLocation no longer runs for a listener that has already removed itself.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    private Location getCoverageLocation(android.location.Location androidLocation, long systemClockElapsedReference) {
        // The elapsed-time reference taken when the report was generated is handed to the Location
        // model together with the Android fix.
        Location location = new Location(androidLocation, systemClockElapsedReference);
        return location;
    }
}
