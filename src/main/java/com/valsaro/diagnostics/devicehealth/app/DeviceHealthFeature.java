/*
 * Answers whether diagnostics are accepted, enabled and allowed to upload, taking the opt-in
 * answers from OptInStatus and the enabled flag stored in CorePreferences.
 */
package com.valsaro.diagnostics.devicehealth.app;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import javax.inject.Inject;

public class DeviceHealthFeature {
    @Inject
    public CorePreferences corePreferences;
    @Inject
    public OptInStatus optInStatus;

    @Inject
    public DeviceHealthFeature() {
        // The constructor injects its own fields through the shared component, so they are set
        // even when the object is created with new.
        Injection.instance().getComponent().inject(this);
    }

    public boolean isDiagnosticsAccepted() {
        return optInStatus.isDiagnosticsAllowed();
    }

    /**
     * Depends only on the stored preference, not on opt-in.
     */
    public boolean isEnabled() {
        return isEnabledOnServer();
    }

    public boolean isEnabledOnServer() {
        return corePreferences.isDiagnosticsEnabled();
    }

    /**
     * Gives the same answer as isDiagnosticsAccepted.
     */
    public boolean isTestsUploadEnabled() {
        return optInStatus.isDiagnosticsAllowed();
    }
}
