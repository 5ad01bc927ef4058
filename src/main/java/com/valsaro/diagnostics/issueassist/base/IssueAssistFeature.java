package com.valsaro.diagnostics.issueassist.base;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import javax.inject.Inject;

/**
 * These class can be used for checking is IssueAssist enabled in this moment.
 *
 */
public final class IssueAssistFeature {
    @Inject
    public OptInStatus optInStatus;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public IssueAssistFeature() {
        // Fills the fields itself, so an instance made with plain new is usable.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Depends only on the diagnostics opt-in. Preferences are not consulted.
     */
    public boolean isEnabled() {
        return optInStatus.isDiagnosticsAllowed();
    }

    /**
     * Returns {@code true} if IssueAssist is enabled and legacy functionality use-case is applied,
     * i.e. OEM intents are not supported and IssueAssist is enabled in the preferences.
     *
     * @return true if IssueAssist is enabled, false in the other case.
     */
    public boolean isLegacyFunctionalityEnabled() {
        // Stops at the first false, so preferences are read only when diagnostics are allowed.
        return isEnabled()
                && !areOemIntentsSupported()
                && diagnosticPreferences.isIssueAssistEnabled();
    }

    private boolean areOemIntentsSupported() {
        return diagnosticPreferences.areOemIntentsSupported();
    }
}
