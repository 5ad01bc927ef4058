/*
 * Plugs OEM intent handling into the issue-assist service by registering an OemIntentHandler for
 * the OEM_INTENT action; disposal has nothing to release.
 */
package com.valsaro.diagnostics.issueassist.oem.service;

import com.valsaro.diagnostics.frameworks.tmocommons.service.IntentProcessor;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;
import com.valsaro.diagnostics.issueassist.base.service.ServiceUser;

/**
 * Service-specific ServiceUser implementation.
 */
public class OemServiceUser extends ServiceUser {

    public OemServiceUser(CoreServices coreServices) {
        super(coreServices);
    }

    /**
     * Registers service-specific IntentHandlers
     * @param serviceIntentProcessor the processor responsible for the Service's IntentHandling.
     */
    @Override
    public void registerHandlers(IntentProcessor<IssueAssistServiceAction> serviceIntentProcessor) {
        // A new handler is built on each call, and its constructor pulls dependencies from
        // Injection.instance(), so the injection component must exist before registration.
        serviceIntentProcessor.registerIntentHandler(IssueAssistServiceAction.OEM_INTENT, new OemIntentHandler());
    }

    /**
     * Disposes the ServiceUser
     */
    @Override
    public void dispose() {

    }
}
