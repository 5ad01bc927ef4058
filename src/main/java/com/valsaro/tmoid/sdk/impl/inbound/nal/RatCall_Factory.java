/*
 * Dagger factory for RatCall: get() builds a new RatCall from the activity and request providers,
 * passes it with the members injector to MembersInjectors.injectMembers and returns that result.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.impl.APINalRequest;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.valsaro.tmoid.sdk.impl.dagger.MembersInjectors;

import javax.inject.Provider;

public final class RatCall_Factory implements Factory<RatCall> {
  public final MembersInjector<RatCall> ratCallMembersInjector;
  public final Provider<Activity> activityProvider;
  public final Provider<APINalRequest> requestProvider;

  public RatCall_Factory(
      MembersInjector<RatCall> ratCallMembersInjector,
      Provider<Activity> activityProvider,
      Provider<APINalRequest> requestProvider) {
    this.ratCallMembersInjector = ratCallMembersInjector;
    this.activityProvider = activityProvider;
    this.requestProvider = requestProvider;
  }

  @Override
  public RatCall get() {
    // Each get() asks both providers again and constructs a new RatCall, so a call never returns
    // an earlier instance.
    return MembersInjectors.injectMembers(
        ratCallMembersInjector,
        new RatCall(activityProvider.get(), requestProvider.get()));
  }

  public static Factory<RatCall> create(
      MembersInjector<RatCall> ratCallMembersInjector,
      Provider<Activity> activityProvider,
      Provider<APINalRequest> requestProvider) {
    return new RatCall_Factory(ratCallMembersInjector, activityProvider, requestProvider);
  }
}
