/*
 * Fills an event's bus field from a provider. injectMembers asks the provider for a bus on each
 * call and passes it to the static injectDiagnosticsBus, which writes the public field directly.
 */
package com.valsaro.diagnostics.devicehelp.event;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelpAbstractEvent_MembersInjector implements MembersInjector<DeviceHelpAbstractEvent> {
    private final Provider<DiagnosticsBus> diagnosticsBusProvider;

    public DeviceHelpAbstractEvent_MembersInjector(Provider<DiagnosticsBus> diagnosticsBusProvider) {
        this.diagnosticsBusProvider = diagnosticsBusProvider;
    }

    /**
     * Static shortcut that does the same as calling the constructor with the same provider.
     */
    public static MembersInjector<DeviceHelpAbstractEvent> create(
            Provider<DiagnosticsBus> diagnosticsBusProvider) {
        return new DeviceHelpAbstractEvent_MembersInjector(diagnosticsBusProvider);
    }

    @Override
    public void injectMembers(DeviceHelpAbstractEvent instance) {
        injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    }

    /**
     * Writes the field directly, so diagnosticsBus must stay non-final and visible to this class.
     */
    public static void injectDiagnosticsBus(
            DeviceHelpAbstractEvent instance, DiagnosticsBus diagnosticsBus) {
        instance.diagnosticsBus = diagnosticsBus;
    }
}
