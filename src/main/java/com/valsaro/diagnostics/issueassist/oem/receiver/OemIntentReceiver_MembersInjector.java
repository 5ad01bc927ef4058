/*
 * Fills the injectable fields of an already constructed OemIntentReceiver from three providers.
 * injectMembers queries each provider once per call and assigns the helper, preferences and
 * context in that order. The static inject methods each perform one assignment and are shared with
 * OemIntentReceiver_Factory.
 */
package com.valsaro.diagnostics.issueassist.oem.receiver;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OemIntentReceiver_MembersInjector implements
        MembersInjector<OemIntentReceiver> {

    /**
     * The providers themselves are held rather than their values, so each injectMembers call
     * receives whatever they return at that moment.
     */
    private final Provider<IssueAssistHelper> issueAssistHelperProvider;
    private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;
    private final Provider<Context> contextProvider;

    public OemIntentReceiver_MembersInjector(
            Provider<IssueAssistHelper> issueAssistHelperProvider,
            Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
            Provider<Context> contextProvider) {

        this.issueAssistHelperProvider = issueAssistHelperProvider;
        this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<OemIntentReceiver> create(
            Provider<IssueAssistHelper> issueAssistHelperProvider,
            Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
            Provider<Context> contextProvider) {
        return new OemIntentReceiver_MembersInjector(issueAssistHelperProvider,
                diagnosticPreferencesProvider, contextProvider);
    }

    /**
     * Assigns the public field directly with no null check, so a null from the provider is stored
     * as is. onReceive treats a null helper or null preferences as a reason to drop the intent.
     */
    public static void injectContext(OemIntentReceiver instance, Context context) {
        instance.context = context;
    }

    public static void injectDiagnosticPreferences(OemIntentReceiver instance,
                                                   DiagnosticPreferences diagnosticPreferences) {
        instance.diagnosticPreferences = diagnosticPreferences;
    }

    public static void injectIssueAssistHelper(OemIntentReceiver instance,
                                               IssueAssistHelper issueAssistHelper) {
        instance.issueAssistHelper = issueAssistHelper;
    }

    /**
     * Overwrites any fields already set, so injecting the same receiver twice replaces its
     * dependencies with fresh provider values.
     */
    @Override
    public void injectMembers(OemIntentReceiver instance) {
        injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
        injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
        injectContext(instance, contextProvider.get());
    }
}
