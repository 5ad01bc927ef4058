/*
 * Dagger factory that creates a new EnvironmentUtil on every get(). The constructor already
 * requests injection, and the instance then goes through MembersInjectors.injectMembers with the
 * stored injector, whose result is returned. create() just wraps the injector.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.valsaro.tmoid.sdk.impl.dagger.MembersInjectors;

public final class EnvironmentUtil_Factory implements Factory<EnvironmentUtil> {
  public final MembersInjector<EnvironmentUtil> environmentUtilMembersInjector;

  public EnvironmentUtil_Factory(MembersInjector<EnvironmentUtil> environmentUtilMembersInjector) {
    this.environmentUtilMembersInjector = environmentUtilMembersInjector;
  }

  @Override
  public EnvironmentUtil get() {
    return MembersInjectors.injectMembers(environmentUtilMembersInjector, new EnvironmentUtil());
  }

  public static Factory<EnvironmentUtil> create(
      MembersInjector<EnvironmentUtil> environmentUtilMembersInjector) {
    return new EnvironmentUtil_Factory(environmentUtilMembersInjector);
  }
}
