/*
 * Dagger members injector for IQToggleJobIntentService: injectMembers asks the provider for a
 * report sender and passes it to the static injectIqToggleReportSender, which only assigns the
 * public field.
 */
package com.valsaro.diagnostics.iqtoggle.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IQToggleJobIntentService_MembersInjector implements MembersInjector<IQToggleJobIntentService> {
  private final Provider<IQToggleReportSender> iqToggleReportSenderProvider;

  public IQToggleJobIntentService_MembersInjector(
      Provider<IQToggleReportSender> iqToggleReportSenderProvider) {
    this.iqToggleReportSenderProvider = iqToggleReportSenderProvider;
  }

  public static MembersInjector<IQToggleJobIntentService> create(
      Provider<IQToggleReportSender> iqToggleReportSenderProvider) {
    return new IQToggleJobIntentService_MembersInjector(iqToggleReportSenderProvider);
  }

  @Override
  public void injectMembers(IQToggleJobIntentService instance) {
    // The provider is asked again on every call, so injecting twice may assign a different sender,
    // depending on how the provider is scoped.
    injectIqToggleReportSender(instance, iqToggleReportSenderProvider.get());
  }

  public static void injectIqToggleReportSender(
      IQToggleJobIntentService instance, IQToggleReportSender iqToggleReportSender) {
    instance.iqToggleReportSender = iqToggleReportSender;
  }
}
