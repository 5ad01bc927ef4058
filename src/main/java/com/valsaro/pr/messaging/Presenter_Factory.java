/*
 * Builds a Presenter from three Providers. get reads the SdkClient, the MessagingAnalytics and the
 * external-chat URL in that order and passes them to the constructor through newInstance. Each get
 * makes a new Presenter, and the component's DoubleCheck keeps one.
 */
package com.valsaro.pr.messaging;

import com.valsaro.pr.messaging.analytics.MessagingAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link Presenter}.
 */
public final class Presenter_Factory implements Factory<Presenter> {
  public final Provider<SdkClient> sdkClientProvider;

  public final Provider<MessagingAnalytics> messagingAnalyticsProvider;

  public final Provider<String> externalChatUrlProvider;

  public Presenter_Factory(Provider<SdkClient> sdkClientProvider,
      Provider<MessagingAnalytics> messagingAnalyticsProvider,
      Provider<String> externalChatUrlProvider) {
    this.sdkClientProvider = sdkClientProvider;
    this.messagingAnalyticsProvider = messagingAnalyticsProvider;
    this.externalChatUrlProvider = externalChatUrlProvider;
  }

  @Override
  public Presenter get() {
    // In DaggerMessagingComponent the first and third providers hold cached module values, while
    // the analytics object comes straight from MessagingAnalytics_Factory on each call.
    return newInstance(sdkClientProvider.get(), messagingAnalyticsProvider.get(), externalChatUrlProvider.get());
  }

  public static Presenter_Factory create(Provider<SdkClient> sdkClientProvider,
      Provider<MessagingAnalytics> messagingAnalyticsProvider,
      Provider<String> externalChatUrlProvider) {
    return new Presenter_Factory(sdkClientProvider, messagingAnalyticsProvider, externalChatUrlProvider);
  }

  public static Presenter newInstance(SdkClient sdkClient,
      MessagingAnalytics messagingAnalytics, String externalChatUrl) {
    return new Presenter(sdkClient, messagingAnalytics, externalChatUrl);
  }
}
