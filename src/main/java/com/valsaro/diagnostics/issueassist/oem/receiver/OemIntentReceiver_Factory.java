/*
 * Creates wired OemIntentReceiver instances for dependency injection. get() builds a receiver with
 * the no-argument constructor. It then assigns the helper, preferences and context fields through
 * the static setters of OemIntentReceiver_MembersInjector, calling each provider once per call.
 * Every get() therefore yields a new receiver.
 */
package com.valsaro.diagnostics.issueassist.oem.receiver;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OemIntentReceiver_Factory implements Factory<OemIntentReceiver> {

    private final Provider<IssueAssistHelper> issueAssistHelperProvider;
    private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;
    private final Provider<Context> contextProvider;

    public OemIntentReceiver_Factory(Provider<IssueAssistHelper> issueAssistHelperProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider, Provider<Context> contextProvider) {

        this.issueAssistHelperProvider = issueAssistHelperProvider;
        this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static equivalent of the constructor; the providers are only stored here and are not queried
     * until get() runs.
     */
    public static OemIntentReceiver_Factory create(Provider<IssueAssistHelper> issueAssistHelperProvider,
                                                   Provider<DiagnosticPreferences> diagnosticPreferencesProvider, Provider<Context> contextProvider) {
        return new OemIntentReceiver_Factory(issueAssistHelperProvider, diagnosticPreferencesProvider,
                contextProvider);
    }

    /**
     * Returns a receiver whose injected fields stay null until get() or an injector sets them.
     */
    public static OemIntentReceiver newInstance() {
        return new OemIntentReceiver();
    }

    @Override
    public OemIntentReceiver get() {
        OemIntentReceiver instance = newInstance();
        // Fields are assigned in the order helper, preferences, context, matching injectMembers in
        // the members injector.
        OemIntentReceiver_MembersInjector.injectIssueAssistHelper(instance,
                issueAssistHelperProvider.get());
        OemIntentReceiver_MembersInjector.injectDiagnosticPreferences(instance,
                diagnosticPreferencesProvider.get());
        OemIntentReceiver_MembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }
}
