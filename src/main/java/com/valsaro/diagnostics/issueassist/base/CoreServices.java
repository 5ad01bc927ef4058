/*
 * Bundles services for the diagnostics feature. The constructor first asks the app-wide Dagger
 * component to fill its @Inject fields. It then builds a configuration storage and three trackers
 * from those injected values. Getters expose the storages, the monitor and the location manager.
 * dispose tears down the three trackers built here and does not touch the injected objects or the
 * configuration storage.
 */
package com.valsaro.diagnostics.issueassist.base;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.config.model.IConfigurationStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.call.CallStateTracker;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3;
import com.valsaro.diagnostics.issueassist.databasetracker.DatabaseStateTracker;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage;
import com.valsaro.diagnostics.issueassist.mediasession.MediaSessionTracker;

import javax.inject.Inject;

public class CoreServices implements IDisposable {
    private final ConfigurationStorage configurationStorage;

    private final CallStateTracker callStateTracker;
    private final DatabaseStateTracker databaseStateTracker;

    private final MediaSessionTracker mediaSessionTracker;
    @Inject
    public Context context;

    @Inject
    public CoverageReportStorage3 coverageReportStorage;

    @Inject
    public LocationFreshnessReportStorage locationFreshnessReportStorage;

    @Inject
    public EnvironmentMonitor environmentMonitor;

    @Inject
    public EnvironmentDataCollector environmentDataCollector;

    @Inject
    public SharedLocationManager sharedLocationManager;

    @Inject
    public CoreServices() {
        // Must come first: the call and media trackers below read context, environmentMonitor and
        // environmentDataCollector, which are null until this injection has run.
        Injection.instance().getComponent().inject(this);
        configurationStorage = new ConfigurationStorage();
        callStateTracker = new CallStateTracker(context, environmentMonitor);
        // Given its own newly constructed CoverageReportStorage3, not the injected
        // coverageReportStorage field.
        databaseStateTracker = new DatabaseStateTracker(new CoverageReportStorage3());
        mediaSessionTracker = new MediaSessionTracker(context, environmentDataCollector);
    }

    @Override
    public void dispose() {
        // Disposes in the order the trackers were built; the configuration storage and the
        // injected fields are left as they are.
        callStateTracker.dispose();
        databaseStateTracker.dispose();
        mediaSessionTracker.dispose();
    }

    /**
     * Exposed only through the IConfigurationStorage interface; one instance is created per
     * CoreServices.
     */
    public IConfigurationStorage getConfigurationStorage() {
        return configurationStorage;
    }

    public CoverageReportStorage3 getCoverageReportStorage() {
        return coverageReportStorage;
    }

    public EnvironmentMonitor getEnvironmentMonitor() {
        return environmentMonitor;
    }

    public LocationFreshnessReportStorage getLocationFreshnessStorage() {
        return locationFreshnessReportStorage;
    }
    public SharedLocationManager getSharedLocationManager() {
        return sharedLocationManager;
    }
}
