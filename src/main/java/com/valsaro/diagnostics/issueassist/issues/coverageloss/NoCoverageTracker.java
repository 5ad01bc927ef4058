/*
 * Turns signal-level changes into coverage-loss issues. The constructor injects its dependencies,
 * builds a ReportGenerator and starts a SignalLevelMonitor that calls back into
 * onSignalLevelChanged. The field coverageLoss is the only state: a level of 0 while the service
 * state is not powered off stores a snapshot in it, and the next non-zero level pairs that
 * snapshot with a fresh one and hands them to IssueTracker. Both the callback and dispose are
 * synchronized on the tracker, so a level change cannot interleave with teardown.
 */
package com.valsaro.diagnostics.issueassist.issues.coverageloss;

import android.content.Context;
import android.telephony.ServiceState;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.telephony.SignalStrengthClient;
import com.valsaro.diagnostics.issueassist.issues.IssueTracker;
import com.valsaro.diagnostics.issueassist.issues.model.IssueType;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Watches the signal level. A level of 0 while the SIM is in service marks a coverage loss; the
 * next level above 0 marks the regain, and the pair is reported as a COVERAGE_LOSS issue.
 */
public class NoCoverageTracker implements IDisposable, SignalLevelMonitor.OnSignalLevelChangedListener {

    /**
     * Only exactly 0 opens a loss. Any other value, negatives included, goes to the regain branch.
     */
    private static final int NO_SIGNAL = 0;

    /**
     * Public so the members injector can assign it. All three injected fields are null until the
     * first line of the constructor runs.
     */
    @Inject
    public SharedTelephonyManager telephonyManager;

    @Inject
    public Context context;

    @Inject
    public SignalStrengthClient signalStrengthClient;

    private final CoreServices coreServices;
    private final SignalLevelMonitor signalLevelMonitor;
    private final ReportGenerator reportGenerator;
    /**
     * Null while no loss is open. Otherwise it holds the snapshot taken when the level first
     * dropped to 0.
     */
    private CoverageLossIssueData.CoverageEvent coverageLoss;

    public NoCoverageTracker(CoreServices coreServices) {
        // Must run before the monitor is built, because signalStrengthClient is read on the next
        // lines and would still be null.
        Injection.instance().getComponent().inject(this);
        this.coreServices = coreServices;
        this.reportGenerator = new ReportGenerator();
        this.signalLevelMonitor = new SignalLevelMonitor(signalStrengthClient, this);
        // Started last, so any callback it delivers finds every field already set.
        signalLevelMonitor.start();
    }

    @Override
    public synchronized void onSignalLevelChanged(int signalLevel) {
        if (signalLevel == NO_SIGNAL) {
            // The null check keeps the first loss snapshot while the level stays at 0. Five zero
            // readings in a row still give one loss that starts at the first of them.
            if (coverageLoss == null && isInService()) {
                coverageLoss = reportGenerator.createCoverageEvent();
                Timber.d("coverage lost");
            }
        } else if (coverageLoss != null) {
            // The regain snapshot is taken now, at the first non-zero level after the loss.
            CoverageLossIssueData issueData = reportGenerator.createIssueData(coverageLoss,
                    reportGenerator.createCoverageEvent());
            // Cleared before reporting, so a following non-zero level finds no open loss and does
            // not report the same loss twice.
            coverageLoss = null;
            Timber.d("coverage regained after %d ms", issueData.getDuration());
            new IssueTracker().onIssueDetected(context, IssueType.COVERAGE_LOSS, issueData);
        }
    }

    /**
     * A device that is out of service on purpose (airplane mode, no SIM) is not losing coverage.
     */
    private boolean isInService() {
        ServiceState serviceState = telephonyManager.getServiceState();
        // A null service state counts as in service. Only STATE_POWER_OFF suppresses opening a
        // loss.
        return serviceState == null || serviceState.getState() != ServiceState.STATE_POWER_OFF;
    }

    @Override
    public synchronized void dispose() {
        // The monitor is stopped before the open loss is dropped. A loss still open at this point
        // is discarded, not reported.
        signalLevelMonitor.stop();
        coverageLoss = null;
    }
}
