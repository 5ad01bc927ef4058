/*
 * Builds one coverage report per call, stamped with the trigger, wall-clock time, schema version
 * 3.0 and environment data, and refuses while the IssueAssist feature is disabled.
 */
package com.valsaro.diagnostics.issueassist.coverage;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.base.exception.TermsDeclinedException;
import com.valsaro.diagnostics.issueassist.coverage.trigger.TriggerSource;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;
import com.valsaro.diagnostics.issueassist.coverage3.model.CoverageReport3;

import javax.inject.Inject;

import lombok.SneakyThrows;

public class CoverageReportGenerator {

    @Inject
    public EnvironmentMonitor environmentMonitor;

    @Inject
    public EnvironmentDataCollector environmentDataCollector;

    @Inject
    public IssueAssistFeature issueAssistFeature;

    public CoverageReportGenerator(CoreServices coreServices) {
        // Field injection runs first; the next line then replaces the injected environmentMonitor
        // with the one from CoreServices.
        Injection.instance().getComponent().inject(this);
        this.environmentMonitor = coreServices.getEnvironmentMonitor();
    }

    @SneakyThrows
    private void checkReportsAllowance() {
        if (!issueAssistFeature.isEnabled()) {
            throw new TermsDeclinedException("user declined diagnostics, the app shouldn't collect reports");
        }
    }

    public CoverageReport3 generateReport(final TriggerSource source, final long currentTime) {
        checkReportsAllowance();

        // Two clocks meet here: the timestamp is wall-clock milliseconds, while currentTime is the
        // boot-relative value the caller took, passed to the environment collector with a null
        // second argument.
        final CoverageReport3 report = new CoverageReport3.Builder()
                .setTrigger(source)
                .setTimestamp(System.currentTimeMillis())
                .setEnvironment(environmentDataCollector.getEnvironmentData(currentTime, null))
                .setSchemaVersion("3.0")
                .build();

        return report;
    }
}
