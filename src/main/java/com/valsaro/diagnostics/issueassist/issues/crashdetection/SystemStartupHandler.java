/*
 * Service intent handler that, on every intent, calls SystemCrashDetector.onSystemStartup and
 * ignores the action and intent contents. CrashDetectionServiceUser registers it for
 * SYSTEM_STARTUP.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection;

import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;

import javax.inject.Inject;

/**
 * Listens for broadcasts on startup to handle crash detection.
 */
public class SystemStartupHandler implements IServiceIntentHandler<IssueAssistServiceAction> {
    @Inject
    public SystemCrashDetector crashDetector;

    @Inject
    public SystemStartupHandler() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void handleIntent(IssueAssistServiceAction serviceAction, Intent intent) {
        // The crash check depends on time since boot, so handling this intent late can hide a
        // crash.
        crashDetector.onSystemStartup();
    }

    @Override
    public void dispose() {
    }
}
