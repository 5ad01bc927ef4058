/*
 * Base for the modules that IssueAssistHelper creates: each holds the CoreServices object it was
 * given, registers its action handlers on the shared intent processor, and is disposed through
 * IDisposable when the helper tears down.
 */
package com.valsaro.diagnostics.issueassist.base.service;

import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IntentProcessor;
import com.valsaro.diagnostics.issueassist.base.CoreServices;

public abstract class ServiceUser implements IDisposable {
    private final CoreServices coreServices;

    public ServiceUser(CoreServices coreServices) {
        this.coreServices = coreServices;
    }

    public abstract void registerHandlers(IntentProcessor<IssueAssistServiceAction> intentProcessor);

    public CoreServices getCoreServices() {
        return coreServices;
    }
}
