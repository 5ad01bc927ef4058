/*
 * Dagger members injector that fills a PushMessageTask's injected fields from providers. The four
 * fields inherited from the network base class are set through that class's injector helpers, then
 * the task's own iamAgentStateHolder is set. Each provider is asked for a value once per
 * injection.
 */
package com.valsaro.tmoid.sdk.impl.push;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushMessageTask_MembersInjector implements MembersInjector<PushMessageTask> {
  /**
   * Providers are held rather than values, so each injection fetches its objects at that moment;
   * whether the same object comes back each time depends on the binding.
   */
  public final Provider<Context> contextProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public final Provider<ShapeUtil> shapeUtilProvider;

  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public PushMessageTask_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<PushMessageTask> create(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new PushMessageTask_MembersInjector(contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider, iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(PushMessageTask instance) {
    // A null task is rejected up front with a message, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    NetworkCallable_MembersInjector.injectContext(instance, contextProvider);
    NetworkCallable_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
    NetworkCallable_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
    NetworkCallable_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
    // The task's constructor reads this field as soon as injection returns, so it must be set
    // here.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectIamAgentStateHolder(PushMessageTask instance,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    // Sets only this one field and leaves the inherited ones untouched.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
