/*
 * Dagger members injector for SystemShutdownHandler's crashDetector field. injectMembers takes a
 * detector from the provider and assigns it through the static helper, which the factory also
 * calls directly.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemShutdownHandler_MembersInjector implements MembersInjector<SystemShutdownHandler> {
  private final Provider<SystemCrashDetector> crashDetectorProvider;

  public SystemShutdownHandler_MembersInjector(Provider<SystemCrashDetector> crashDetectorProvider) {
    this.crashDetectorProvider = crashDetectorProvider;
  }

  @Override
  public void injectMembers(SystemShutdownHandler instance) {
    // Queries the provider on every call.
    injectCrashDetector(instance, crashDetectorProvider.get());
  }

  public static MembersInjector<SystemShutdownHandler> create(
      Provider<SystemCrashDetector> crashDetectorProvider) {
    return new SystemShutdownHandler_MembersInjector(crashDetectorProvider);
  }

  public static void injectCrashDetector(SystemShutdownHandler instance,
      SystemCrashDetector crashDetector) {
    // A direct field write, so the field must stay non-private.
    instance.crashDetector = crashDetector;
  }
}
