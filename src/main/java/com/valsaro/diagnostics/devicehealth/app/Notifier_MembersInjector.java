/*
 * Assigns Notifier's three public injected fields, context, bus and disposable manager, from
 * providers. This happens either all at once through injectMembers or one by one through the
 * static setters that Notifier_Factory also calls.
 */
package com.valsaro.diagnostics.devicehealth.app;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Notifier_MembersInjector implements MembersInjector<Notifier> {
    private final Provider<Context> contextProvider;

    private final Provider<DiagnosticsBus> diagnosticsBusProvider;

    private final Provider<DisposableManager> disposableManagerProvider;

    public Notifier_MembersInjector(Provider<Context> contextProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {
        this.contextProvider = contextProvider;
        this.diagnosticsBusProvider = diagnosticsBusProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    @Override
    public void injectMembers(Notifier instance) {
        // Changing context afterwards leaves notificationManager, taken in the constructor, as it
        // was. Changing the bus or the manager does not move subscriptions already made.
        injectContext(instance, contextProvider.get());
        injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
        injectDisposableManager(instance, disposableManagerProvider.get());
    }

    public static MembersInjector<Notifier> create(Provider<Context> contextProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {
        return new Notifier_MembersInjector(contextProvider, diagnosticsBusProvider, disposableManagerProvider);
    }

    /**
     * Plain field write with no null check.
     */
    public static void injectContext(Notifier instance, Context context) {
        instance.context = context;
    }

    public static void injectDiagnosticsBus(Notifier instance, DiagnosticsBus diagnosticsBus) {
        instance.diagnosticsBus = diagnosticsBus;
    }

    public static void injectDisposableManager(Notifier instance, DisposableManager disposableManager) {
        instance.disposableManager = disposableManager;
    }
}
