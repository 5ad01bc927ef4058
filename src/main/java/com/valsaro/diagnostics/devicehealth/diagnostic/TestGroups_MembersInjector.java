/*
 * Sets the optInStatus field on an already built TestGroups. injectMembers fetches the value from
 * the provider on each call and hands it to the static injectOptInStatus, which the factory also
 * calls directly.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestGroups_MembersInjector implements MembersInjector<TestGroups> {
  private final Provider<OptInStatus> optInStatusProvider;

  public TestGroups_MembersInjector(Provider<OptInStatus> optInStatusProvider) {
    this.optInStatusProvider = optInStatusProvider;
  }

  public static MembersInjector<TestGroups> create(Provider<OptInStatus> optInStatusProvider) {
    return new TestGroups_MembersInjector(optInStatusProvider);
  }

  @Override
  public void injectMembers(TestGroups instance) {
    injectOptInStatus(instance, optInStatusProvider.get());
  }

  public static void injectOptInStatus(TestGroups instance, OptInStatus optInStatus) {
    instance.optInStatus = optInStatus;
  }
}
