/*
 * Fills the five @Inject fields of NativePinPresenter (context, rxUtils, asyncCallRunner,
 * androidUtils and remActionFactory) from the Providers held here. injectMembers rejects a null
 * target, then calls get() on each Provider once per injection. The static inject methods set one
 * field each for callers that need only that one. The view, disposable, prefs and push state
 * fields are left alone.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativePinPresenter_MembersInjector implements MembersInjector<NativePinPresenter> {
  /**
   * get() is called on every injection, so whether presenters share instances depends on how each
   * Provider is scoped.
   */
  public final Provider<Context> contextProvider;

  public final Provider<RxUtils> rxUtilsProvider;

  public final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public final Provider<AndroidUtils> androidUtilsProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public NativePinPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
  }

  /**
   * Static factory that does the same as the constructor; it exists so callers can get a
   * MembersInjector without naming this class.
   */
  public static MembersInjector<NativePinPresenter> create(Provider<Context> contextProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    return new NativePinPresenter_MembersInjector(
        contextProvider,
        rxUtilsProvider,
        asyncCallRunnerProvider,
        androidUtilsProvider,
        remActionFactoryProvider);
  }

  @Override
  public void injectMembers(NativePinPresenter instance) {
    // The explicit check gives a clear message instead of a NullPointerException on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  /**
   * Each static helper below sets only its own field, using a fresh get() from the Provider passed
   * in.
   */
  public static void injectContext(NativePinPresenter instance,
      Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectRxUtils(NativePinPresenter instance,
      Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectAsyncCallRunner(NativePinPresenter instance,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectAndroidUtils(NativePinPresenter instance,
      Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectRemActionFactory(NativePinPresenter instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }
}
