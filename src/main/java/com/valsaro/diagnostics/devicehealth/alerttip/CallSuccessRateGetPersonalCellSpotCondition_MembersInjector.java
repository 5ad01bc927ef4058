/*
 * Dagger members injector that sets optInStatus on a CallSuccessRateGetPersonalCellSpotCondition.
 * It is reached through the inject call the condition makes before reading that field.
 * injectMembers pulls one value from the provider on each call and assigns it through the static
 * helper.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallSuccessRateGetPersonalCellSpotCondition_MembersInjector
    implements MembersInjector<CallSuccessRateGetPersonalCellSpotCondition> {
  private final Provider<OptInStatus> optInStatusProvider;

  public CallSuccessRateGetPersonalCellSpotCondition_MembersInjector(
      Provider<OptInStatus> optInStatusProvider) {
    this.optInStatusProvider = optInStatusProvider;
  }

  public static MembersInjector<CallSuccessRateGetPersonalCellSpotCondition> create(
      Provider<OptInStatus> optInStatusProvider) {
    return new CallSuccessRateGetPersonalCellSpotCondition_MembersInjector(optInStatusProvider);
  }

  /**
   * Writes to the public field directly. Callers can use it to set the value without going through
   * a provider.
   */
  public static void injectOptInStatus(CallSuccessRateGetPersonalCellSpotCondition instance,
      OptInStatus optInStatus) {
    instance.optInStatus = optInStatus;
  }

  @Override
  public void injectMembers(CallSuccessRateGetPersonalCellSpotCondition instance) {
    injectOptInStatus(instance, optInStatusProvider.get());
  }
}
