/*
 * Dagger members injector for DBFlushModule. It keeps one Provider per @Inject field;
 * injectMembers asks each provider for an instance and writes it straight into the matching public
 * field. The static inject methods let component code set a single field without building an
 * injector.
 */
package com.valsaro.diagnostics.flushevents.core;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DBFlushModule_MembersInjector implements MembersInjector<DBFlushModule> {
  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<DisposableManager> disposableManagerProvider;

  public DBFlushModule_MembersInjector(Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {  
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.disposableManagerProvider = disposableManagerProvider;
  }

  /**
   * Static factory that only wraps the two providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<DBFlushModule> create(Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {  
      return new DBFlushModule_MembersInjector(diagnosticsBusProvider, disposableManagerProvider);
  }




  @Override
  public void injectMembers(DBFlushModule instance) {  
    // get() is called on every injection, so whether instances are shared depends on how each
    // provider is scoped.
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectDisposableManager(instance, disposableManagerProvider.get());
  }



  public static void injectDiagnosticsBus(DBFlushModule instance, DiagnosticsBus diagnosticsBus) {  
    instance.diagnosticsBus = diagnosticsBus;
  }



  public static void injectDisposableManager(DBFlushModule instance, DisposableManager disposableManager) {  
    instance.disposableManager = disposableManager;
  }

}
