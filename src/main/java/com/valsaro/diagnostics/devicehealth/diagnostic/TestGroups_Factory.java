/*
 * Builds TestGroups instances for Dagger. get() runs the no-argument constructor first, then
 * assigns optInStatus from the provider, so the provider's value is the one the instance keeps.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestGroups_Factory implements Factory<TestGroups> {
  private final Provider<OptInStatus> optInStatusProvider;

  public TestGroups_Factory(Provider<OptInStatus> optInStatusProvider) {
    this.optInStatusProvider = optInStatusProvider;
  }

  @Override
  public TestGroups get() {
    TestGroups instance = newInstance();
    TestGroups_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    return instance;
  }

  public static TestGroups_Factory create(Provider<OptInStatus> optInStatusProvider) {
    return new TestGroups_Factory(optInStatusProvider);
  }

  public static TestGroups newInstance() {
    return new TestGroups();
  }
}
