/*
 * Builds MessagingImpl from nine Providers. create stores them, and get pulls one value from each
 * in constructor order and hands them to newInstance, which calls the constructor. The factory
 * caches nothing itself: DaggerMessagingComponent wraps it in DoubleCheck, so one MessagingImpl
 * exists per component.
 */
package com.valsaro.pr.messaging;

import com.valsaro.pr.messaging.analytics.MessagingAnalytics;
import com.valsaro.pr.messaging.config.BaseConfigurationLoader;
import com.valsaro.pr.messaging.config.ConfigurationData;
import com.valsaro.pr.messaging.config.ConfigurationFetcher;
import com.valsaro.pr.messaging.conversation.MessagingEvents;
import com.valsaro.pr.messaging.conversation.TokenResolver;
import com.valsaro.pr.messaging.internal.ChatSdkHandler;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MessagingImpl}.
 */
public final class MessagingImpl_Factory implements Factory<MessagingImpl> {
  /**
   * Receives the component's DoubleCheck-wrapped token resolver provider, so every get sees the
   * same LpTokenResolverWithRxCache.
   */
  public final Provider<TokenResolver> tokenResolverProvider;

  /**
   * Receives the component's DefaultConfigurationFetcher provider through a raw cast.
   */
  public final Provider<ConfigurationFetcher<ConfigurationData>> configurationFetcherProvider;

  public final Provider<BaseConfigurationLoader> configurationLoaderProvider;

  public final Provider<MessagingAnalytics> messagingAnalyticsProvider;

  /**
   * Receives the LpMessagingEvents provider, the same cached instance that the SDE and SDK
   * handlers get.
   */
  public final Provider<MessagingEvents> messagingEventsProvider;

  /**
   * Receives the LpSdkHandler provider through a raw cast.
   */
  public final Provider<ChatSdkHandler> chatSdkHandlerProvider;

  public final Provider<Presenter> presenterProvider;

  /**
   * Receives the TmoSdkLogger provider through a raw cast.
   */
  public final Provider<SdkLogger> sdkLoggerProvider;

  public final Provider<Scheduler> schedulerProvider;

  /**
   * Parameters are positional, so their order must stay in step with create, newInstance and
   * MessagingImpl's constructor.
   */
  public MessagingImpl_Factory(
      Provider<TokenResolver> tokenResolverProvider,
      Provider<ConfigurationFetcher<ConfigurationData>> configurationFetcherProvider,
      Provider<BaseConfigurationLoader> configurationLoaderProvider,
      Provider<MessagingAnalytics> messagingAnalyticsProvider,
      Provider<MessagingEvents> messagingEventsProvider,
      Provider<ChatSdkHandler> chatSdkHandlerProvider,
      Provider<Presenter> presenterProvider,
      Provider<SdkLogger> sdkLoggerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.tokenResolverProvider = tokenResolverProvider;
    this.configurationFetcherProvider = configurationFetcherProvider;
    this.configurationLoaderProvider = configurationLoaderProvider;
    this.messagingAnalyticsProvider = messagingAnalyticsProvider;
    this.messagingEventsProvider = messagingEventsProvider;
    this.chatSdkHandlerProvider = chatSdkHandlerProvider;
    this.presenterProvider = presenterProvider;
    this.sdkLoggerProvider = sdkLoggerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MessagingImpl get() {
    // Each call resolves all nine providers before construction. A provider that throws stops the
    // build, and an unwrapped one, such as the analytics provider, yields whatever its factory
    // produces on that call.
    return newInstance(
        tokenResolverProvider.get(),
        configurationFetcherProvider.get(),
        configurationLoaderProvider.get(),
        messagingAnalyticsProvider.get(),
        messagingEventsProvider.get(),
        chatSdkHandlerProvider.get(),
        presenterProvider.get(),
        sdkLoggerProvider.get(),
        schedulerProvider.get());
  }

  /**
   * DaggerMessagingComponent calls this once during initialize. For example, the component's
   * seventh argument, presenterProvider, becomes this factory's presenterProvider and reaches the
   * constructor as the Presenter.
   */
  public static MessagingImpl_Factory create(
      Provider<TokenResolver> tokenResolverProvider,
      Provider<ConfigurationFetcher<ConfigurationData>> configurationFetcherProvider,
      Provider<BaseConfigurationLoader> configurationLoaderProvider,
      Provider<MessagingAnalytics> messagingAnalyticsProvider,
      Provider<MessagingEvents> messagingEventsProvider,
      Provider<ChatSdkHandler> chatSdkHandlerProvider,
      Provider<Presenter> presenterProvider,
      Provider<SdkLogger> sdkLoggerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new MessagingImpl_Factory(tokenResolverProvider, configurationFetcherProvider, configurationLoaderProvider, messagingAnalyticsProvider, messagingEventsProvider, chatSdkHandlerProvider, presenterProvider, sdkLoggerProvider, schedulerProvider);
  }

  /**
   * Calls the constructor directly, so it can build a MessagingImpl from ready objects without any
   * Provider.
   */
  public static MessagingImpl newInstance(TokenResolver tokenResolver,
      ConfigurationFetcher<ConfigurationData> configurationFetcher,
      BaseConfigurationLoader configurationLoader, MessagingAnalytics messagingAnalytics,
      MessagingEvents messagingEvents, ChatSdkHandler chatSdkHandler, Presenter presenter,
      SdkLogger sdkLogger, Scheduler scheduler) {
    return new MessagingImpl(tokenResolver, configurationFetcher, configurationLoader, messagingAnalytics, messagingEvents, chatSdkHandler, presenter, sdkLogger, scheduler);
  }
}
