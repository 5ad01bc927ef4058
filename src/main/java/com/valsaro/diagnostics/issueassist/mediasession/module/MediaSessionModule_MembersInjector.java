package com.valsaro.diagnostics.issueassist.mediasession.module;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaSessionModule_MembersInjector implements MembersInjector<MediaSessionModule> {
  private final Provider<Utils> utilsProvider;

  private final Provider<DiagnosticsBus> diagnosticBusProvider;

  public MediaSessionModule_MembersInjector(Provider<Utils> utilsProvider,
      Provider<DiagnosticsBus> diagnosticBusProvider) {
    this.utilsProvider = utilsProvider;
    this.diagnosticBusProvider = diagnosticBusProvider;
  }

  public static MembersInjector<MediaSessionModule> create(Provider<Utils> utilsProvider,
      Provider<DiagnosticsBus> diagnosticBusProvider) {
    return new MediaSessionModule_MembersInjector(utilsProvider, diagnosticBusProvider);
  }

  @Override
  public void injectMembers(MediaSessionModule instance) {
    // Each call pulls a fresh value from its provider.
    injectUtils(instance, utilsProvider.get());
    injectDiagnosticBus(instance, diagnosticBusProvider.get());
  }

  public static void injectUtils(MediaSessionModule instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectDiagnosticBus(MediaSessionModule instance,
      DiagnosticsBus diagnosticBus) {
    instance.diagnosticBus = diagnosticBus;
  }
}
