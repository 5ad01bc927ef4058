/*
 * Dagger factory for SystemShutdownHandler. get() runs the constructor, which does its own
 * injection, and then assigns crashDetector from the provider. create() only wraps the provider.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemShutdownHandler_Factory implements Factory<SystemShutdownHandler> {
  private final Provider<SystemCrashDetector> crashDetectorProvider;

  public SystemShutdownHandler_Factory(Provider<SystemCrashDetector> crashDetectorProvider) {
    this.crashDetectorProvider = crashDetectorProvider;
  }

  @Override
  public SystemShutdownHandler get() {
    SystemShutdownHandler instance = newInstance();
    // Runs after the constructor, so this detector replaces any value the constructor's injection
    // stored.
    SystemShutdownHandler_MembersInjector.injectCrashDetector(instance, crashDetectorProvider.get());
    return instance;
  }

  public static SystemShutdownHandler_Factory create(
      Provider<SystemCrashDetector> crashDetectorProvider) {
    return new SystemShutdownHandler_Factory(crashDetectorProvider);
  }

  /**
   * Returns the instance with only the constructor's own injection applied.
   */
  public static SystemShutdownHandler newInstance() {
    return new SystemShutdownHandler();
  }
}
