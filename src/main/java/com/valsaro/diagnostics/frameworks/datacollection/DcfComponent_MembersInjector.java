/*
 * Sets the five public @Inject fields of a DcfComponent from Dagger Providers under the
 * MembersInjector contract. create and the constructor only store the providers. injectMembers
 * asks each provider for a value and passes it to the matching static setter, with one field per
 * setter. No setter reads another field, so the order of the five calls does not change the
 * result. The static setters assign fields directly, so a caller that already has values can skip
 * the providers.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementAndroidMPlusEventSource;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementEventSource;
import com.valsaro.diagnostics.frameworks.datacollection.modules.databaseflushed.DatabaseFlushedModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DcfComponent_MembersInjector implements MembersInjector<DcfComponent> {
  /**
   * One provider per injected field. None is called until injectMembers runs.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<DiagnosticAgreementAndroidMPlusEventSource> diagnosticAgreementAndroidMPlusEventSourceProvider;

  private final Provider<DiagnosticAgreementEventSource> diagnosticAgreementEventSourceProvider;

  private final Provider<DatabaseFlushedModule> databaseFlushedModuleProvider;

  private final Provider<TaskExecutorFactory> taskExecutorFactoryProvider;

  public DcfComponent_MembersInjector(Provider<Context> applicationContextProvider,
      Provider<DiagnosticAgreementAndroidMPlusEventSource> diagnosticAgreementAndroidMPlusEventSourceProvider,
      Provider<DiagnosticAgreementEventSource> diagnosticAgreementEventSourceProvider,
      Provider<DatabaseFlushedModule> databaseFlushedModuleProvider,
      Provider<TaskExecutorFactory> taskExecutorFactoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.diagnosticAgreementAndroidMPlusEventSourceProvider = diagnosticAgreementAndroidMPlusEventSourceProvider;
    this.diagnosticAgreementEventSourceProvider = diagnosticAgreementEventSourceProvider;
    this.databaseFlushedModuleProvider = databaseFlushedModuleProvider;
    this.taskExecutorFactoryProvider = taskExecutorFactoryProvider;
  }

  /**
   * Static equivalent of the constructor that returns the injector typed as the Dagger interface.
   */
  public static MembersInjector<DcfComponent> create(
      Provider<Context> applicationContextProvider,
      Provider<DiagnosticAgreementAndroidMPlusEventSource> diagnosticAgreementAndroidMPlusEventSourceProvider,
      Provider<DiagnosticAgreementEventSource> diagnosticAgreementEventSourceProvider,
      Provider<DatabaseFlushedModule> databaseFlushedModuleProvider,
      Provider<TaskExecutorFactory> taskExecutorFactoryProvider) {
    return new DcfComponent_MembersInjector(applicationContextProvider, diagnosticAgreementAndroidMPlusEventSourceProvider, diagnosticAgreementEventSourceProvider, databaseFlushedModuleProvider, taskExecutorFactoryProvider);
  }

  @Override
  public void injectMembers(DcfComponent instance) {
    // Each call asks every provider again, so the objects placed depend on each provider's
    // scoping. With an unscoped module provider, for example, two injections would give two
    // different DatabaseFlushedModule instances.
    injectApplicationContext(instance, applicationContextProvider.get());
    injectDiagnosticAgreementAndroidMPlusEventSource(instance, diagnosticAgreementAndroidMPlusEventSourceProvider.get());
    injectDiagnosticAgreementEventSource(instance, diagnosticAgreementEventSourceProvider.get());
    injectDatabaseFlushedModule(instance, databaseFlushedModuleProvider.get());
    injectTaskExecutorFactory(instance, taskExecutorFactoryProvider.get());
  }

  public static void injectApplicationContext(DcfComponent instance, Context applicationContext) {
    // Plain field assignment with no checks. Whatever the provider returns is stored as it is.
    instance.applicationContext = applicationContext;
  }

  public static void injectDiagnosticAgreementAndroidMPlusEventSource(DcfComponent instance,
      DiagnosticAgreementAndroidMPlusEventSource diagnosticAgreementAndroidMPlusEventSource) {
    instance.diagnosticAgreementAndroidMPlusEventSource = diagnosticAgreementAndroidMPlusEventSource;
  }

  public static void injectDiagnosticAgreementEventSource(DcfComponent instance,
      DiagnosticAgreementEventSource diagnosticAgreementEventSource) {
    instance.diagnosticAgreementEventSource = diagnosticAgreementEventSource;
  }

  public static void injectDatabaseFlushedModule(DcfComponent instance,
      DatabaseFlushedModule databaseFlushedModule) {
    // DcfComponent registers this same object on every Framework it starts.
    instance.databaseFlushedModule = databaseFlushedModule;
  }

  public static void injectTaskExecutorFactory(DcfComponent instance,
      TaskExecutorFactory taskExecutorFactory) {
    instance.taskExecutorFactory = taskExecutorFactory;
  }
}
