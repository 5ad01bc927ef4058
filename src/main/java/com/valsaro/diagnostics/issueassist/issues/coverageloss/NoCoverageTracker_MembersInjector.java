/*
 * Fills the three public injected fields of NoCoverageTracker from providers. Each call to
 * injectMembers asks every provider once, in the order telephony manager, context, signal strength
 * client, and writes the result straight into the field. The static inject methods take an already
 * resolved value instead, so a caller holding the value needs no provider.
 */
package com.valsaro.diagnostics.issueassist.issues.coverageloss;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import android.content.Context;
import com.valsaro.diagnostics.issueassist.base.telephony.SignalStrengthClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoCoverageTracker_MembersInjector implements MembersInjector<NoCoverageTracker> {
  /**
   * Each provider is asked only when injectMembers runs, not when the injector is built.
   */
  private final Provider<SharedTelephonyManager> telephonyManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SignalStrengthClient> signalStrengthClientProvider;


  /**
   * Stores the providers only. Nothing is resolved until an instance is injected.
   */
  public NoCoverageTracker_MembersInjector(Provider<SharedTelephonyManager> telephonyManagerProvider, Provider<Context> contextProvider, Provider<SignalStrengthClient> signalStrengthClientProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.contextProvider = contextProvider;
    this.signalStrengthClientProvider = signalStrengthClientProvider;
  }

  /**
   * Static factory that only calls the constructor with the same three providers.
   */
  public static MembersInjector<NoCoverageTracker> create(Provider<SharedTelephonyManager> telephonyManagerProvider, Provider<Context> contextProvider, Provider<SignalStrengthClient> signalStrengthClientProvider) {
    return new NoCoverageTracker_MembersInjector(telephonyManagerProvider, contextProvider, signalStrengthClientProvider);
  }

  @Override
  public void injectMembers(NoCoverageTracker instance) {
    // Order matters only if a provider has side effects. The fields do not depend on each other.
    injectTelephonyManager(instance, telephonyManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectSignalStrengthClient(instance, signalStrengthClientProvider.get());
  }

  /**
   * Direct field write, which is why the target fields in NoCoverageTracker are public.
   */
  public static void injectTelephonyManager(NoCoverageTracker instance, SharedTelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }

  public static void injectContext(NoCoverageTracker instance, Context context) {
    instance.context = context;
  }

  public static void injectSignalStrengthClient(NoCoverageTracker instance, SignalStrengthClient signalStrengthClient) {
    instance.signalStrengthClient = signalStrengthClient;
  }
}
