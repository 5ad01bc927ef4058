/*
 * Builds the snapshots and issue data for coverage loss. createCoverageEvent is called once when a
 * loss starts and again when it ends, and createIssueData pairs the two results. Each instance
 * injects its own context, Gson helper and environment monitor in its constructor.
 */
package com.valsaro.diagnostics.issueassist.issues.coverageloss;

import android.content.Context;
import android.os.PowerManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;

import javax.inject.Inject;

/**
 * Takes the snapshots of a coverage loss: the time, the screen state and the environment.
 */
public class ReportGenerator {

    @Inject
    public Context context;

    @Inject
    public GsonUtils gsonUtils;

    @Inject
    public EnvironmentMonitor environmentMonitor;

    public ReportGenerator() {
        // Injection in the constructor means every new instance is ready to use at once. Before
        // this line all three fields are null.
        Injection.instance().getComponent().inject(this);
    }

    public CoverageLossIssueData.CoverageEvent createCoverageEvent() {
        // Captures the wall-clock time in milliseconds, the screen state and an environment
        // snapshot, in that order.
        return new CoverageLossIssueData.CoverageEvent(System.currentTimeMillis(), isScreenOn(),
                environmentMonitor.obtainEnvironmentSnapshot());
    }

    public CoverageLossIssueData createIssueData(CoverageLossIssueData.CoverageEvent coverageLoss,
                                                 CoverageLossIssueData.CoverageEvent coverageRegain) {
        // Loss first, regain second. The argument order sets which snapshot is the start.
        CoverageLossIssueData issueData = new CoverageLossIssueData(coverageLoss, coverageRegain);
        return issueData;
    }

    public String toJson(CoverageLossIssueData issueData) {
        // Serializes through the injected Gson helper.
        return gsonUtils.toJson(issueData);
    }

    private boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager is reported as screen off rather than failing.
        return powerManager != null && powerManager.isInteractive();
    }
}
