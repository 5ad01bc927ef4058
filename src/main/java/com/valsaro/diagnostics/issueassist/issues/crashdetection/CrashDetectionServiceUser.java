/*
 * Connects crash detection to the service's intent dispatch. After injection fills the two handler
 * fields, registerHandlers maps SYSTEM_STARTUP to the startup handler and SYSTEM_SHUTDOWN to the
 * shutdown handler. Each handler forwards to SystemCrashDetector.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IntentProcessor;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;
import com.valsaro.diagnostics.issueassist.base.service.ServiceUser;

import javax.inject.Inject;

public class CrashDetectionServiceUser extends ServiceUser {
    @Inject
    public SystemStartupHandler systemStartupHandler;

    @Inject
    public SystemShutdownHandler systemShutdownHandler;

    public CrashDetectionServiceUser(CoreServices coreServices) {
        super(coreServices);
        // Injection happens in the constructor, so both handlers are set before registerHandlers
        // can be called on this object.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void registerHandlers(IntentProcessor<IssueAssistServiceAction> intentProcessor) {
        intentProcessor.registerIntentHandler(IssueAssistServiceAction.SYSTEM_STARTUP, systemStartupHandler);
        intentProcessor.registerIntentHandler(IssueAssistServiceAction.SYSTEM_SHUTDOWN, systemShutdownHandler);
    }

    /**
     * Nothing is released here. Both handlers' own dispose methods are empty.
     */
    @Override
    public void dispose() {

    }
}
