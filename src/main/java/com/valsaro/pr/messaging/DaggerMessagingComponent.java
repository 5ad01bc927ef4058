/*
 * Builds the messaging object graph from a ClientModule and a ContextModule and hands out one
 * MessagingImpl through messaging(). The constructor only wires Providers: each wraps a factory,
 * and each factory holds the Providers of its dependencies. No module method runs until
 * messaging() first calls get. Most Providers are wrapped in DoubleCheck, which caches the first
 * result for the life of this component, so the logger, configuration fetchers, handlers and
 * module values are shared by every dependent. Builder checks that both modules were supplied
 * before it constructs the component.
 */
package com.valsaro.pr.messaging;

import android.content.Context;

import com.valsaro.pr.messaging.analytics.MessagingAnalytics_Factory;
import com.valsaro.pr.messaging.config.BaseConfigurationLoader;
import com.valsaro.pr.messaging.config.BaseConfigurationLoader_Factory;
import com.valsaro.pr.messaging.config.ConfigurationParser;
import com.valsaro.pr.messaging.config.ConfigurationParser_Factory;
import com.valsaro.pr.messaging.config.ConfigurationReader;
import com.valsaro.pr.messaging.config.ConfigurationReader_Factory;
import com.valsaro.pr.messaging.config.DefaultConfigurationFetcher;
import com.valsaro.pr.messaging.config.DefaultConfigurationFetcher_Factory;
import com.valsaro.pr.messaging.config.JwtConfigurationParser;
import com.valsaro.pr.messaging.config.JwtConfigurationParser_Factory;
import com.valsaro.pr.messaging.config.LocalConfigurationFetcher;
import com.valsaro.pr.messaging.config.LocalConfigurationFetcher_Factory;
import com.valsaro.pr.messaging.config.RemoteConfigurationFetcher;
import com.valsaro.pr.messaging.config.RemoteConfigurationFetcher_Factory;
import com.valsaro.pr.messaging.config.SharedPreferencesConfigurationCache;
import com.valsaro.pr.messaging.config.SharedPreferencesConfigurationCache_Factory;
import com.valsaro.pr.messaging.conversation.TokenResolver;
import com.valsaro.pr.messaging.internal.LpConversationTokenRequester;
import com.valsaro.pr.messaging.internal.LpConversationTokenRequester_Factory;
import com.valsaro.pr.messaging.internal.LpMessagingEvents;
import com.valsaro.pr.messaging.internal.LpMessagingEvents_Factory;
import com.valsaro.pr.messaging.internal.LpSdeHandler;
import com.valsaro.pr.messaging.internal.LpSdeHandler_Factory;
import com.valsaro.pr.messaging.internal.LpSdeSender;
import com.valsaro.pr.messaging.internal.LpSdeSender_Factory;
import com.valsaro.pr.messaging.internal.LpSdkHandler;
import com.valsaro.pr.messaging.internal.LpSdkHandler_Factory;
import com.valsaro.pr.messaging.internal.LpTokenResolverWithRxCache;
import com.valsaro.pr.messaging.internal.LpTokenResolverWithRxCache_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class DaggerMessagingComponent implements MessagingComponent {
  public Provider<Context> provideContextProvider;

  public Provider<Scheduler> provideSchedulerProvider;

  public Provider<String> provideConversationTokenUrlProvider;

  public Provider<String> provideMsisdnProvider;

  /**
   * Typed as TmoSdkLogger but passed through raw casts to factories that expect other Provider
   * types, for example Provider<SdkLogger> in MessagingImpl_Factory.
   */
  public Provider<TmoSdkLogger> tmoSdkLoggerProvider;

  public Provider<LpConversationTokenRequester> lpConversationTokenRequesterProvider;

  public Provider<LpTokenResolverWithRxCache> lpTokenResolverWithRxCacheProvider;

  public Provider<TokenResolver> provideTokenResolverProvider;

  public Provider<SharedPreferencesConfigurationCache> sharedPreferencesConfigurationCacheProvider;

  public Provider<LocalConfigurationFetcher> localConfigurationFetcherProvider;

  public Provider<String> provideMainUrlProvider;

  public Provider<String> provideClientIdProvider;

  public Provider<RemoteConfigurationFetcher> remoteConfigurationFetcherProvider;

  public Provider<JwtConfigurationParser> jwtConfigurationParserProvider;

  public Provider<ConfigurationParser> configurationParserProvider;

  public Provider<ConfigurationReader> configurationReaderProvider;

  public Provider<DefaultConfigurationFetcher> defaultConfigurationFetcherProvider;

  public Provider<BaseConfigurationLoader> baseConfigurationLoaderProvider;

  public Provider<LpMessagingEvents> lpMessagingEventsProvider;

  public Provider<String> provideAppInstallationIdProvider;

  public Provider<String> provideAccessTokenUuidProvider;

  public Provider<LpSdeSender> lpSdeSenderProvider;

  public Provider<LpSdeHandler> lpSdeHandlerProvider;

  public Provider<LpSdkHandler> lpSdkHandlerProvider;

  public Provider<SdkClient> sdkClientProvider;

  public Provider<String> provideExternalChatUrlProvider;

  public Provider<Presenter> presenterProvider;

  public Provider<MessagingImpl> messagingImplProvider;

  /**
   * Only wiring happens here, and no ClientModule or ContextModule method is called; those methods
   * run only when a factory's get is reached from messaging().
   */
  public DaggerMessagingComponent(ClientModule clientModuleParam, ContextModule contextModuleParam) {
    initialize(clientModuleParam, contextModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each field is read when a later factory is created, so a provider used
   * before its own assignment would be captured as null. SuppressWarnings covers the raw Provider
   * casts.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initialize(final ClientModule clientModuleParam, final ContextModule contextModuleParam) {

    // DoubleCheck.provider caches the first get result, so each module method runs once, on first
    // use, and its value is shared within the component.
    this.provideContextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
    this.provideSchedulerProvider = DoubleCheck.provider(ContextModule_ProvideSchedulerFactory.create(contextModuleParam));
    this.provideConversationTokenUrlProvider = DoubleCheck.provider(ClientModule_ProvideConversationTokenUrlFactory.create(clientModuleParam));
    this.provideMsisdnProvider = DoubleCheck.provider(ClientModule_ProvideMsisdnFactory.create(clientModuleParam));
    // TmoSdkLogger_Factory.create returns one shared factory, but it is this DoubleCheck wrapper
    // that makes the logger a single instance per component.
    this.tmoSdkLoggerProvider = DoubleCheck.provider(TmoSdkLogger_Factory.create());
    // The requester and the RxCache resolver factories are not wrapped. The resolver is cached
    // only through provideTokenResolverProvider on the following lines, so MessagingImpl gets one
    // resolver, which holds one requester. A get on lpTokenResolverWithRxCacheProvider itself
    // would build a new resolver each time.
    this.lpConversationTokenRequesterProvider = LpConversationTokenRequester_Factory.create(provideMsisdnProvider, provideConversationTokenUrlProvider, (Provider) tmoSdkLoggerProvider);
    this.lpTokenResolverWithRxCacheProvider = LpTokenResolverWithRxCache_Factory.create(lpConversationTokenRequesterProvider, (Provider) tmoSdkLoggerProvider);
    this.provideTokenResolverProvider = DoubleCheck.provider(lpTokenResolverWithRxCacheProvider);
    this.sharedPreferencesConfigurationCacheProvider = DoubleCheck.provider(SharedPreferencesConfigurationCache_Factory.create(provideContextProvider, (Provider) tmoSdkLoggerProvider));
    this.localConfigurationFetcherProvider = DoubleCheck.provider(LocalConfigurationFetcher_Factory.create(sharedPreferencesConfigurationCacheProvider, (Provider) tmoSdkLoggerProvider));
    this.provideMainUrlProvider = DoubleCheck.provider(ClientModule_ProvideMainUrlFactory.create(clientModuleParam));
    this.provideClientIdProvider = DoubleCheck.provider(ClientModule_ProvideClientIdFactory.create(clientModuleParam));
    // The argument order must match RemoteConfigurationFetcher_Factory.create, with the main URL
    // first and the client id second. Both are String providers, so a swap would still compile.
    this.remoteConfigurationFetcherProvider = DoubleCheck.provider(RemoteConfigurationFetcher_Factory.create(provideMainUrlProvider, provideClientIdProvider, (Provider) tmoSdkLoggerProvider));
    this.jwtConfigurationParserProvider = DoubleCheck.provider(JwtConfigurationParser_Factory.create((Provider) tmoSdkLoggerProvider));
    this.configurationParserProvider = DoubleCheck.provider(ConfigurationParser_Factory.create());
    // Left unwrapped, so DefaultConfigurationFetcher gets a fresh ConfigurationReader from each
    // get. Wrapping it in DoubleCheck would make the ConfigurationReader_Factory cast on the next
    // statement throw ClassCastException.
    this.configurationReaderProvider = ConfigurationReader_Factory.create(provideContextProvider);
    // The cached default fetcher built here goes both to BaseConfigurationLoader and, through a
    // raw cast, to MessagingImpl as its ConfigurationFetcher, so the two share one instance.
    this.defaultConfigurationFetcherProvider = DoubleCheck.provider(DefaultConfigurationFetcher_Factory.create((Provider) localConfigurationFetcherProvider, (Provider) remoteConfigurationFetcherProvider, jwtConfigurationParserProvider, configurationParserProvider, (ConfigurationReader_Factory) configurationReaderProvider, (Provider) tmoSdkLoggerProvider));
    this.baseConfigurationLoaderProvider = DoubleCheck.provider(BaseConfigurationLoader_Factory.create(defaultConfigurationFetcherProvider));
    // This single cached LpMessagingEvents reaches LpSdeHandler, LpSdkHandler and MessagingImpl.
    this.lpMessagingEventsProvider = DoubleCheck.provider(LpMessagingEvents_Factory.create((Provider) tmoSdkLoggerProvider));
    this.provideAppInstallationIdProvider = DoubleCheck.provider(ClientModule_ProvideAppInstallationIdFactory.create(clientModuleParam));
    this.provideAccessTokenUuidProvider = DoubleCheck.provider(ClientModule_ProvideAccessTokenUuidFactory.create(clientModuleParam));
    // The installation id and the access-token UUID are both String providers, so their order must
    // match LpSdeSender_Factory.create. The UUID may be null because its factory does not check
    // it.
    this.lpSdeSenderProvider = DoubleCheck.provider(LpSdeSender_Factory.create(provideContextProvider, provideAppInstallationIdProvider, provideAccessTokenUuidProvider, (Provider) tmoSdkLoggerProvider));
    this.lpSdeHandlerProvider = DoubleCheck.provider(LpSdeHandler_Factory.create(lpSdeSenderProvider, (Provider) lpMessagingEventsProvider, (Provider) tmoSdkLoggerProvider));
    this.lpSdkHandlerProvider = DoubleCheck.provider(LpSdkHandler_Factory.create(provideContextProvider, (Provider) lpSdeHandlerProvider, lpMessagingEventsProvider, (Provider) tmoSdkLoggerProvider));
    this.sdkClientProvider = DoubleCheck.provider(ClientModule_SdkClientFactory.create(clientModuleParam));
    this.provideExternalChatUrlProvider = DoubleCheck.provider(ClientModule_ProvideExternalChatUrlFactory.create(clientModuleParam));
    // MessagingAnalytics_Factory.create() is used here and again for MessagingImpl without
    // DoubleCheck, so this component keeps no cached analytics object of its own.
    this.presenterProvider = DoubleCheck.provider(Presenter_Factory.create(sdkClientProvider, MessagingAnalytics_Factory.create(), provideExternalChatUrlProvider));
    // The nine providers go in the order MessagingImpl_Factory.create expects. The raw casts let
    // the LpSdkHandler, LpMessagingEvents and TmoSdkLogger providers fill the ChatSdkHandler,
    // MessagingEvents and SdkLogger slots.
    this.messagingImplProvider = DoubleCheck.provider(MessagingImpl_Factory.create(provideTokenResolverProvider, (Provider) defaultConfigurationFetcherProvider, baseConfigurationLoaderProvider, MessagingAnalytics_Factory.create(), (Provider) lpMessagingEventsProvider, (Provider) lpSdkHandlerProvider, presenterProvider, (Provider) tmoSdkLoggerProvider, provideSchedulerProvider));
  }

  @Override
  public MessagingImpl messaging() {
    // The first call builds the whole dependency chain. Later calls return the same cached
    // MessagingImpl.
    return messagingImplProvider.get();
  }

  /**
   * Each build call creates a new component with its own separate DoubleCheck caches.
   */
  public static final class Builder {
    public ClientModule clientModule;

    public ContextModule contextModule;

    private Builder() {
    }

    public Builder clientModule(ClientModule clientModule) {
      // A null module is rejected immediately with a NullPointerException rather than at build.
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public MessagingComponent build() {
      // checkBuilderRequirement throws IllegalStateException, naming the module class, if that
      // setter was never called.
      Preconditions.checkBuilderRequirement(clientModule, ClientModule.class);
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      return new DaggerMessagingComponent(clientModule, contextModule);
    }
  }
}
