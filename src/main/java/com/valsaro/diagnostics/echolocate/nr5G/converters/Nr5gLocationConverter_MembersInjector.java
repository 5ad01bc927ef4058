/*
 * Lets Dagger fill the public echoLocateUtils field of a Nr5gLocationConverter. injectMembers
 * pulls one value from the stored provider on each call and passes it to the static setter. That
 * setter can also be called directly with any EchoLocateUtils.
 */
package com.valsaro.diagnostics.echolocate.nr5G.converters;

import com.valsaro.diagnostics.echolocate.EchoLocateUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Nr5gLocationConverter_MembersInjector implements MembersInjector<Nr5gLocationConverter> {
  private final Provider<EchoLocateUtils> echoLocateUtilsProvider;

  public Nr5gLocationConverter_MembersInjector(Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    this.echoLocateUtilsProvider = echoLocateUtilsProvider;
  }

  public static MembersInjector<Nr5gLocationConverter> create(
      Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    return new Nr5gLocationConverter_MembersInjector(echoLocateUtilsProvider);
  }

  @Override
  public void injectMembers(Nr5gLocationConverter instance) {
    injectEchoLocateUtils(instance, echoLocateUtilsProvider.get());
  }

  public static void injectEchoLocateUtils(Nr5gLocationConverter instance,
      EchoLocateUtils echoLocateUtils) {
    instance.echoLocateUtils = echoLocateUtils;
  }
}
