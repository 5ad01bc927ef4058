/*
 * Dagger members injector for CrashDetectionServiceUser's two handler fields. injectMembers asks
 * each provider for a handler and assigns the shutdown handler first, then the startup handler.
 * The static helpers assign one field each, so other code can set the fields separately.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CrashDetectionServiceUser_MembersInjector implements MembersInjector<CrashDetectionServiceUser> {
  private final Provider<SystemShutdownHandler> systemShutdownHandlerProvider;

  private final Provider<SystemStartupHandler> systemStartupHandlerProvider;

  /**
   * The parameter order is shutdown provider, then startup provider. create() passes them in the
   * same order, and mixing them up would not compile because the types differ.
   */
  public CrashDetectionServiceUser_MembersInjector(
      Provider<SystemShutdownHandler> systemShutdownHandlerProvider,
      Provider<SystemStartupHandler> systemStartupHandlerProvider) {
    this.systemShutdownHandlerProvider = systemShutdownHandlerProvider;
    this.systemStartupHandlerProvider = systemStartupHandlerProvider;
  }

  @Override
  public void injectMembers(CrashDetectionServiceUser instance) {
    // Both assignments are independent field writes, so their order has no effect on the result.
    injectSystemShutdownHandler(instance, systemShutdownHandlerProvider.get());
    injectSystemStartupHandler(instance, systemStartupHandlerProvider.get());
  }

  public static MembersInjector<CrashDetectionServiceUser> create(
      Provider<SystemShutdownHandler> systemShutdownHandlerProvider,
      Provider<SystemStartupHandler> systemStartupHandlerProvider) {
    return new CrashDetectionServiceUser_MembersInjector(systemShutdownHandlerProvider, systemStartupHandlerProvider);
  }

  public static void injectSystemShutdownHandler(CrashDetectionServiceUser instance,
      SystemShutdownHandler systemShutdownHandler) {
    // A direct write to a public field. This holds only while the field stays non-private.
    instance.systemShutdownHandler = systemShutdownHandler;
  }

  public static void injectSystemStartupHandler(CrashDetectionServiceUser instance,
      SystemStartupHandler systemStartupHandler) {
    instance.systemStartupHandler = systemStartupHandler;
  }
}
