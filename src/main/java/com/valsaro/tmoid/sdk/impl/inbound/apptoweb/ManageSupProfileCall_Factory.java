/*
 * Dagger factory that creates ManageSupProfileCall instances. It calls the constructor with the
 * current values of the activity, request and URL providers, then runs the members injector on the
 * result. create is the static entry point that the component uses to obtain the factory.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.impl.APIRequest;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.valsaro.tmoid.sdk.impl.dagger.MembersInjectors;

import javax.inject.Provider;

public final class ManageSupProfileCall_Factory implements Factory<ManageSupProfileCall> {
  /**
   * Applied after construction to set the injected fields.
   */
  public final MembersInjector<ManageSupProfileCall> manageSupProfileCallMembersInjector;

  public final Provider<Activity> activityProvider;

  public final Provider<APIRequest> requestProvider;

  public final Provider<String> urlProvider;

  public ManageSupProfileCall_Factory(
      MembersInjector<ManageSupProfileCall> manageSupProfileCallMembersInjector,
      Provider<Activity> activityProvider,
      Provider<APIRequest> requestProvider,
      Provider<String> urlProvider) {
    this.manageSupProfileCallMembersInjector = manageSupProfileCallMembersInjector;
    this.activityProvider = activityProvider;
    this.requestProvider = requestProvider;
    this.urlProvider = urlProvider;
  }

  /**
   * Every call builds a new instance with fresh values from the providers. Members injection runs
   * after the constructor's own injection, so the injector's values are the final ones.
   */
  @Override
  public ManageSupProfileCall get() {
    return MembersInjectors.injectMembers(
        manageSupProfileCallMembersInjector,
        new ManageSupProfileCall(
            activityProvider.get(), requestProvider.get(), urlProvider.get()));
  }

  /**
   * Same as calling the constructor, returned as a Factory.
   */
  public static Factory<ManageSupProfileCall> create(
      MembersInjector<ManageSupProfileCall> manageSupProfileCallMembersInjector,
      Provider<Activity> activityProvider,
      Provider<APIRequest> requestProvider,
      Provider<String> urlProvider) {
    return new ManageSupProfileCall_Factory(
        manageSupProfileCallMembersInjector, activityProvider, requestProvider, urlProvider);
  }
}
