/*
 * Dagger members injector for SystemStartupHandler's crashDetector field. injectMembers takes a
 * detector from the provider and assigns it through the static helper, which the factory also
 * calls after construction.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemStartupHandler_MembersInjector implements MembersInjector<SystemStartupHandler> {
  private final Provider<SystemCrashDetector> crashDetectorProvider;

  public SystemStartupHandler_MembersInjector(Provider<SystemCrashDetector> crashDetectorProvider) {
    this.crashDetectorProvider = crashDetectorProvider;
  }

  @Override
  public void injectMembers(SystemStartupHandler instance) {
    // Queries the provider on each call.
    injectCrashDetector(instance, crashDetectorProvider.get());
  }

  public static MembersInjector<SystemStartupHandler> create(
      Provider<SystemCrashDetector> crashDetectorProvider) {
    return new SystemStartupHandler_MembersInjector(crashDetectorProvider);
  }

  public static void injectCrashDetector(SystemStartupHandler instance,
      SystemCrashDetector crashDetector) {
    // A direct write to a public field, so the field must stay non-private.
    instance.crashDetector = crashDetector;
  }
}
