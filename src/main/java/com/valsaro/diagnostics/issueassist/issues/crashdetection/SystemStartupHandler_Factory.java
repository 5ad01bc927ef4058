/*
 * Dagger factory for SystemStartupHandler. get() runs the constructor, which does its own
 * injection, and then assigns crashDetector from the provider. create() only wraps the provider.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemStartupHandler_Factory implements Factory<SystemStartupHandler> {
  private final Provider<SystemCrashDetector> crashDetectorProvider;

  public SystemStartupHandler_Factory(Provider<SystemCrashDetector> crashDetectorProvider) {
    this.crashDetectorProvider = crashDetectorProvider;
  }

  @Override
  public SystemStartupHandler get() {
    SystemStartupHandler instance = newInstance();
    // Runs after the constructor, so it replaces any detector the constructor's injection stored.
    SystemStartupHandler_MembersInjector.injectCrashDetector(instance, crashDetectorProvider.get());
    return instance;
  }

  public static SystemStartupHandler_Factory create(
      Provider<SystemCrashDetector> crashDetectorProvider) {
    return new SystemStartupHandler_Factory(crashDetectorProvider);
  }

  /**
   * Returns the instance with only the constructor's own injection applied.
   */
  public static SystemStartupHandler newInstance() {
    return new SystemStartupHandler();
  }
}
