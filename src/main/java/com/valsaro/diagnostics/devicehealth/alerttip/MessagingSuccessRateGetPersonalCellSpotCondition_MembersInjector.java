/*
 * Dagger MembersInjector for the cell-spot condition. It holds a Provider of OptInStatus. For each
 * instance passed to injectMembers, it fetches a value from the provider and assigns it to the
 * public optInStatus field through the static injectOptInStatus.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingSuccessRateGetPersonalCellSpotCondition_MembersInjector implements MembersInjector<MessagingSuccessRateGetPersonalCellSpotCondition> {
  private final Provider<OptInStatus> optInStatusProvider;

  public MessagingSuccessRateGetPersonalCellSpotCondition_MembersInjector(
      Provider<OptInStatus> optInStatusProvider) {
    this.optInStatusProvider = optInStatusProvider;
  }

  public static MembersInjector<MessagingSuccessRateGetPersonalCellSpotCondition> create(
      Provider<OptInStatus> optInStatusProvider) {
    return new MessagingSuccessRateGetPersonalCellSpotCondition_MembersInjector(optInStatusProvider
        );
  }

  @Override
  public void injectMembers(MessagingSuccessRateGetPersonalCellSpotCondition instance) {
    // The provider is queried once per injected instance; whether the same OptInStatus comes back
    // each time depends on the binding's scope.
    injectOptInStatus(instance, optInStatusProvider.get());
  }

  /**
   * Static so the field can be set directly without an injector instance; it writes the public
   * field as is.
   */
  public static void injectOptInStatus(MessagingSuccessRateGetPersonalCellSpotCondition instance,
      OptInStatus optInStatus) {
    instance.optInStatus = optInStatus;
  }
}
