/*
 * Fills the ten injected fields of an IAMWebViewActivity from stored providers. injectMembers sets
 * every field in one pass, and each static inject method sets a single field from the provider it
 * is given. Each assignment calls get() on its provider, so whether the activity shares instances
 * with other screens depends on how each provider is scoped. A null instance throws a
 * NullPointerException before any field is set.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.SprintCallbackDataSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of IAMWebViewActivity.
 */
public final class IAMWebViewActivity_MembersInjector implements MembersInjector<IAMWebViewActivity> {
  /**
   * One final provider per injected field, in the order the activity declares those fields; only
   * the constructor sets them.
   */
  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<DevLog> devLogProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  /**
   * Supplies the sprintCallbackDataSerializer field, which the activity declares but does not read
   * in its own methods.
   */
  public final Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider;

  public final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  public final Provider<AndroidUtils> androidUtilsProvider;

  /**
   * Only stores the providers; none is asked for a value until injection runs.
   */
  public IAMWebViewActivity_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
      Provider<DevLog> devLogProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AndroidUtils> androidUtilsProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.devLogProvider = devLogProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.sprintCallbackDataSerializerProvider = sprintCallbackDataSerializerProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.androidUtilsProvider = androidUtilsProvider;
  }

  /**
   * Static factory with the same ten parameters in the same order as the constructor; mixing up
   * two providers of one type would fail only at run time, so the order matters.
   */
  public static MembersInjector<IAMWebViewActivity> create(Provider<NetworkUtils> networkUtilsProvider,
      Provider<DevLog> devLogProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AndroidUtils> androidUtilsProvider) {
    return new IAMWebViewActivity_MembersInjector(networkUtilsProvider, devLogProvider, remActionFactoryProvider, iamHttpUtilsProvider, iamAgentStateHolderProvider, accessTokenSerializerProvider, sprintCallbackDataSerializerProvider, authCodeSerializerProvider, ssoManagerProvider, androidUtilsProvider);
  }

  @Override
  public void injectMembers(IAMWebViewActivity instance) {
    // The check comes first, so a null instance never reaches a provider and no provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any value already in each field, so running injection again fetches fresh values
    // from every provider.
    instance.networkUtils = networkUtilsProvider.get();
    instance.devLog = devLogProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    // The activity reads this field in openDashboardPage to get the WEBVIEW URL, so it must be set
    // before that method runs.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.sprintCallbackDataSerializer = sprintCallbackDataSerializerProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
  }

  /**
   * Sets only this field and calls get() once per call, leaving the other nine fields as they are.
   */
  public static void injectNetworkUtils(IAMWebViewActivity instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectDevLog(IAMWebViewActivity instance, Provider<DevLog> devLogProvider) {
    instance.devLog = devLogProvider.get();
  }

  public static void injectRemActionFactory(IAMWebViewActivity instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectIamHttpUtils(IAMWebViewActivity instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(IAMWebViewActivity instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectAccessTokenSerializer(IAMWebViewActivity instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectSprintCallbackDataSerializer(IAMWebViewActivity instance, Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider) {
    instance.sprintCallbackDataSerializer = sprintCallbackDataSerializerProvider.get();
  }

  /**
   * The authCodeSerializer field it sets is declared on the activity, just like the other
   * single-field setters.
   */
  public static void injectAuthCodeSerializer(IAMWebViewActivity instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectSsoManager(IAMWebViewActivity instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }

  /**
   * The last of the ten single-field setters, matching the last assignment in injectMembers.
   */
  public static void injectAndroidUtils(IAMWebViewActivity instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }
}
