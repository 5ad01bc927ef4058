package com.valsaro.tmoid.sdk.impl.dagger;

import dagger.MembersInjector;

/**
 * The helper the generated factories call to inject a new instance's fields and hand it back
 * (Dagger's own dagger.internal.MembersInjectors no longer has it).
 */
public final class MembersInjectors {

  private MembersInjectors() {
  }

  /**
   * Injects the fields of instance with membersInjector and returns the same instance.
   */
  public static <T> T injectMembers(MembersInjector<T> membersInjector, T instance) {
    membersInjector.injectMembers(instance);
    return instance;
  }
}
