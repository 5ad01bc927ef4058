/*
 * Builds a single location freshness report for a trigger source and a location, after checking
 * that the issue-assist feature is enabled. The constructor injects its fields through Dagger and
 * then replaces the injected environment monitor with the one from CoreServices. The report
 * carries the current wall-clock time, the trigger's name, environment data for the location and a
 * fixed schema version.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.base.exception.ReportGenerationException;
import com.valsaro.diagnostics.issueassist.base.exception.TermsDeclinedException;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;
import com.valsaro.diagnostics.issueassist.coverage3.model.Location;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationFreshnessReport;
import com.valsaro.diagnostics.issueassist.locationfreshness.trigger.TriggerSource;

import javax.inject.Inject;

import lombok.SneakyThrows;

public class LocationFreshnessReportGenerator {

    @Inject
    public EnvironmentMonitor environmentMonitor;
    @Inject
    public EnvironmentDataCollector environmentDataCollector;
    @Inject
    public IssueAssistFeature issueAssistFeature;

    public LocationFreshnessReportGenerator(CoreServices coreServices) {
        Injection.instance().getComponent().inject(this);
        // Must follow injection, since injection also writes environmentMonitor and would
        // otherwise overwrite this value.
        environmentMonitor = coreServices.getEnvironmentMonitor();
    }

    @SneakyThrows
    private void checkReportsAllowance() {
        if (!issueAssistFeature.isEnabled()) {
            throw new TermsDeclinedException("user declined diagnostics, the app shouldn't collect reports");
        }
    }

    public LocationFreshnessReport generateReport(TriggerSource triggerSource, Location location) throws ReportGenerationException {
        checkReportsAllowance();

        // Timestamp is System.currentTimeMillis() at build time, separate from the
        // elapsed-realtime stamp inside the location.
        return new LocationFreshnessReport.Builder()
                .setTimestamp(System.currentTimeMillis())
                .setTrigger(triggerSource.name())
                .setEnvironment(environmentDataCollector.getEnvironmentData(0L, location))
                .setSchemaVersion("1.0")
                .build();
    }
}
