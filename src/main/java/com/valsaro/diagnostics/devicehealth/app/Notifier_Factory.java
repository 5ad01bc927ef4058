/*
 * Creates Notifier objects. get() runs the constructor, which already injects itself and looks up
 * the NotificationManager from its own context, then replaces context, bus and disposable manager
 * with provider values.
 */
package com.valsaro.diagnostics.devicehealth.app;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Notifier_Factory implements Factory<Notifier> {
    private final Provider<Context> contextProvider;

    private final Provider<DiagnosticsBus> diagnosticsBusProvider;

    private final Provider<DisposableManager> disposableManagerProvider;

    public Notifier_Factory(Provider<Context> contextProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {
        this.contextProvider = contextProvider;
        this.diagnosticsBusProvider = diagnosticsBusProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    @Override
    public Notifier get() {
        // The NotificationManager is fetched in the constructor, so replacing context below does
        // not change it.
        Notifier instance = new Notifier();
        Notifier_MembersInjector.injectContext(instance, contextProvider.get());
        Notifier_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
        Notifier_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
        return instance;
    }

    public static Notifier_Factory create(Provider<Context> contextProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {
        return new Notifier_Factory(contextProvider, diagnosticsBusProvider, disposableManagerProvider);
    }

    /**
     * Returns a Notifier filled only by the constructor's own injection; nothing is subscribed
     * until registerAllNotifiers is called.
     */
    public static Notifier newInstance() {
        return new Notifier();
    }
}
