/*
 * Exposes the initialization state of the injected DiagnosticsTestsStorage, forwarding both calls
 * unchanged. The injection component fills the storage field in the constructor.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import com.valsaro.diagnostics.dagger.Injection;

import javax.inject.Inject;

public class DiagnosticsTestsRepository {

    @Inject
    public DiagnosticsTestsStorage diagnosticsTestsStorage;

    public DiagnosticsTestsRepository() {
        Injection.instance().getComponent().inject(this);
    }

    public boolean isInitialized() {
        return diagnosticsTestsStorage.isInitialized();
    }

    /**
     * Any DatabaseInitializationException thrown by the storage reaches the caller unchanged.
     */
    public void waitForInitializationComplete() throws DiagnosticsTestsStorage.DatabaseInitializationException {
        diagnosticsTestsStorage.waitForInitializationComplete();
    }
}
