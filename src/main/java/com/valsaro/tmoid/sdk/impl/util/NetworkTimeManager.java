/*
 * Gives out network-based time: init injects the Context and starts a background capture, while
 * timeNow builds a new NetworkTimeUtil on every call, so cached time is carried only in the stored
 * preferences.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import javax.inject.Inject;

import timber.log.Timber;

public final class NetworkTimeManager {

  @Inject
  public Context context;

  public NetworkTimeManager() {

  }

  private long getCurrentNetworkTime() {
    NetworkTimeUtil networkTimeUtil = new NetworkTimeUtil(context);
    return networkTimeUtil.getCurrentTimeFromNetwork();
  }


  public void init() {
    Injection.instance().getComponent().inject(this);

    NetworkTimeUtil networkTimeUtil = new NetworkTimeUtil(context);
    networkTimeUtil.captureRemoteTime();
  }

  /**
   * Returns 0 when no time is known, or when a NullPointerException arises, such as a null context
   * before init.
   */
  public long timeNow() {
    long timeNow = 0;

    try {
      timeNow = getCurrentNetworkTime();
    } catch (NullPointerException npe) {
      Timber.e(npe);
    }

    return timeNow;
  }
}
