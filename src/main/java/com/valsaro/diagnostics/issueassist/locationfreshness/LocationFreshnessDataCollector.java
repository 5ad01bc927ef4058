/*
 * Listens on the diagnostics bus for location freshness events and, at most once per configured
 * sampling interval, builds a freshness report for the event's location and stores it. Each event
 * reloads the location configuration to decide whether the trigger is enabled and how many samples
 * an hour allows. The time of the last accepted trigger is kept in diagnostic preferences rather
 * than in a field. An accepted event runs report generation and storage on the thread that
 * delivered it.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.IConfigurationStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.BackgroundThreadFactory;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.exception.ReportGenerationException;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationConfiguration;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationFreshnessEvent;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationFreshnessReport;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationTriggers;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage;
import com.valsaro.diagnostics.issueassist.locationfreshness.trigger.TriggerSource;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import timber.log.Timber;

public class LocationFreshnessDataCollector implements IDataCollector {
    @Inject
    public DiagnosticsBus diagnosticsBus;
    @Inject
    public DiagnosticPreferences diagnosticPreferences;
    /**
     * Preference key for the wall-clock milliseconds of the last accepted trigger; until one is
     * saved the fetch returns DEFAULT_TIME of zero, so the first event's elapsed time is the whole
     * current epoch time.
     */
    private static final String LAST_TRIGGER_TIME =  "last_location_trigger_time";
    private static final long DEFAULT_TIME = 0L;
    private final ExecutorService executor;
    private final Handler mainHandler;
    private final LocationFreshnessReportGenerator locationFreshnessReportGenerator;
    private final IConfigurationStorage configStorage;
    private final LocationFreshnessReportStorage storage;

    /**
     * Injection has to run before registerForLocationUpdateEvent, because the subscription uses
     * diagnosticsBus and its handler reads diagnosticPreferences; registering last also means
     * every final field is assigned before the subscription exists.
     */
    public LocationFreshnessDataCollector(CoreServices coreServices) {
        Injection.instance().getComponent().inject(this);
        executor = Executors.newCachedThreadPool(new BackgroundThreadFactory("IA_LOCATION_FRESHNESS_DATA_COLLECTOR_"));
        locationFreshnessReportGenerator = new LocationFreshnessReportGenerator(coreServices);
        storage = coreServices.getLocationFreshnessStorage();
        configStorage = coreServices.getConfigurationStorage();
        mainHandler = new Handler(Looper.getMainLooper());
        registerForLocationUpdateEvent();
    }

    @Override
    public void triggerDataCollection(TriggerSource triggerSource, android.location.Location location) {
        // Calls run() directly, so generation and storage finish on the caller's thread before
        // this returns.
        new GenerateReportTask(triggerSource, location).run();
    }

    @Override
    public int getNumSamples(TriggerSource triggerSource) {
        LocationConfiguration locationConfiguration = loadConfiguration();
        return triggerSource.getNumSamples(locationConfiguration);
    }

    private com.valsaro.diagnostics.issueassist.coverage3.model.Location getLocation(android.location.Location location, long elapsedTimeNanos) {
        return new com.valsaro.diagnostics.issueassist.coverage3.model.Location(location, elapsedTimeNanos);
    }

    /**
     * A configuration without a triggers section counts as enabled; otherwise the location-update
     * setting decides.
     */
    private boolean isEnabled(LocationConfiguration locationConfiguration) {
        LocationTriggers triggers = locationConfiguration.getLocationTriggers();
        if (triggers != null) {
            return triggers.getLocationUpdateConfiguration().isEnabled();
        }
        return true;
    }

    /**
     * A CombinedConfigurationException is logged and replaced by
     * LocationConfiguration.EMPTY_CONFIGURATION, so callers get a configuration instead of an
     * exception.
     */
    private LocationConfiguration loadConfiguration() {
        try {
            return configStorage.getConfiguration(LocationConfiguration.class);
        } catch (CombinedConfigurationException e) {
            Timber.e(e);
        }
        return LocationConfiguration.EMPTY_CONFIGURATION;
    }
    /**
     * Carries one trigger source and location into a single report-and-store pass.
     */
    public class GenerateReportTask implements Runnable {
        private TriggerSource triggerSource;
        private android.location.Location location;

        public GenerateReportTask(TriggerSource triggerSource, android.location.Location location) {
            this.location = location;
            this.triggerSource = triggerSource;
        }

        @Override
        public void run() {
            try {
                // The elapsed-realtime stamp is taken when the task runs, not read from the
                // android Location, and is wrapped with it into the report's Location model.
                long locationTime = SystemClock.elapsedRealtimeNanos();
                LocationFreshnessReport report = locationFreshnessReportGenerator.generateReport(triggerSource, getLocation(location, locationTime));
                Timber.i("Generated freshness report: %s", report.toString());
                // With no storage from CoreServices the report is only logged.
                if (storage != null) {
                    storage.storeOrUpdate(report);
                }
            } catch (ReportGenerationException e) {
                // The failure is logged and not rethrown, so the saved trigger time stays even
                // though nothing was stored.
                Timber.d("Couldn't generate freshness report");
            }
        }
    }

    private void registerForLocationUpdateEvent() {
            diagnosticsBus.register(LocationFreshnessEvent.class).subscribe(new Consumer<LocationFreshnessEvent>() {
                @Override
                public void accept(LocationFreshnessEvent locationFreshnessEvent) {
                    LocationConfiguration configuration = loadConfiguration();
                    if (isEnabled(configuration)) {
                        Date currentDate = new Date();
                        // A clock moved backwards makes this negative, which keeps triggers
                        // suppressed until the clock passes the saved time plus the interval.
                        long timeSinceLastTrigger = currentDate.getTime() - getLastTriggerTime();
                        // one hour in milliseconds split evenly across the configured samples
                        long expectedSamplingInterval = 3600000L / getNumSamples(TriggerSource.LOCATION_UPDATE);
                        // Strictly greater: with 4 samples the interval is 3600000 / 4 = 900000
                        // ms, so an event exactly 900000 ms after the last trigger is skipped and
                        // one at 900001 ms is collected.
                        if (timeSinceLastTrigger > expectedSamplingInterval) {
                            // Saved before collecting, so a failed pass still starts a new
                            // interval and later events inside it are ignored.
                            saveLastTriggerTime(currentDate.getTime());
                            triggerDataCollection(TriggerSource.LOCATION_UPDATE, locationFreshnessEvent.getLocation());
                        }
                    } else {
                        Timber.d("-- IA Trigger disabled from config");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    throw new IllegalStateException(throwable);
                }
            });
    }

    private long getLastTriggerTime() {
        return diagnosticPreferences.fetch(LAST_TRIGGER_TIME, DEFAULT_TIME);
    }

    private void saveLastTriggerTime(long location_time) {
        diagnosticPreferences.store(LAST_TRIGGER_TIME, location_time);
    }
}
