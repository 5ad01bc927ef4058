/*
 * Service intent handler that, on every intent, calls SystemCrashDetector.onSystemShutdown and
 * ignores the action and intent contents. CrashDetectionServiceUser registers it for
 * SYSTEM_SHUTDOWN.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection;

import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;

import javax.inject.Inject;

public class SystemShutdownHandler implements IServiceIntentHandler<IssueAssistServiceAction> {
    @Inject
    public SystemCrashDetector crashDetector;

    @Inject
    public SystemShutdownHandler() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void handleIntent(IssueAssistServiceAction serviceAction, Intent intent) {
        crashDetector.onSystemShutdown();
    }

    /**
     * Holds nothing to release, since the detector keeps its state in preferences.
     */
    @Override
    public void dispose() {
    }
}
