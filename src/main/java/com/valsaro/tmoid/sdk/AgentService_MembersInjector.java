/*
 * Fills the ten injected fields of AgentService from one provider each, calling each provider's
 * get again on every injectMembers call. The providers are fixed when the injector is made, either
 * by the constructor or by create, which passes them on in the same order. AgentService's
 * constructor uses devLog, stateHolder, simChangeReceiver and shapeUtil right after its inject
 * call, so all of them must be set by then.
 */
package com.valsaro.tmoid.sdk;

import android.content.Context;

import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RemoteMessageManager;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AgentService's injected fields from one provider each.
 */
public final class AgentService_MembersInjector implements MembersInjector<AgentService> {
  public final Provider<AgentServiceConnection> agentServiceConnectionProvider;

  public final Provider<DevLog> devLogProvider;

  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public final Provider<RemoteMessageManager> remoteMessageManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public final Provider<IAMAgentStateHolder> stateHolderProvider;

  public final Provider<ShapeUtil> shapeUtilProvider;

  public final Provider<SimChangeReceiver> simChangeReceiverProvider;

  /**
   * Each provider is stored as given, with no null check; a null provider fails only when
   * injectMembers calls its get.
   */
  public AgentService_MembersInjector(
      Provider<AgentServiceConnection> agentServiceConnectionProvider,
      Provider<DevLog> devLogProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RemoteMessageManager> remoteMessageManagerProvider,
      Provider<Context> contextProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<IAMAgentStateHolder> stateHolderProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<SimChangeReceiver> simChangeReceiverProvider) {
    this.agentServiceConnectionProvider = agentServiceConnectionProvider;
    this.devLogProvider = devLogProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.remoteMessageManagerProvider = remoteMessageManagerProvider;
    this.contextProvider = contextProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.simChangeReceiverProvider = simChangeReceiverProvider;
  }

  /**
   * Static factory taking the same parameters, in the same order, as the constructor it calls.
   */
  public static MembersInjector<AgentService> create(
      Provider<AgentServiceConnection> agentServiceConnectionProvider,
      Provider<DevLog> devLogProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RemoteMessageManager> remoteMessageManagerProvider,
      Provider<Context> contextProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<IAMAgentStateHolder> stateHolderProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<SimChangeReceiver> simChangeReceiverProvider) {
    return new AgentService_MembersInjector(
        agentServiceConnectionProvider,
        devLogProvider,
        androidUtilsProvider,
        asyncCallRunnerProvider,
        remoteMessageManagerProvider,
        contextProvider,
        rxUtilsProvider,
        stateHolderProvider,
        shapeUtilProvider,
        simChangeReceiverProvider);
  }

  @Override
  public void injectMembers(AgentService instance) {
    // A null target is rejected before any provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, each from its own provider. Whether repeat injections
    // share objects depends on the providers.
    instance.agentServiceConnection = agentServiceConnectionProvider.get();
    instance.devLog = devLogProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.remoteMessageManager = remoteMessageManagerProvider.get();
    // This is the Context AgentService binds the helper library with in connectAgent and checks in
    // initApiGuard.
    instance.context = contextProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    // AgentService reads this holder in its constructor right after injection, and again in
    // getConfiguration and initApiGuard.
    instance.stateHolder = stateHolderProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
    instance.simChangeReceiver = simChangeReceiverProvider.get();
  }
}
