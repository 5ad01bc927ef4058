/*
 * Dagger factory that creates a new RxUtils with its no-argument constructor on each get. It then
 * passes the object and the stored members injector to MembersInjectors.injectMembers. create only
 * wraps that injector.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.valsaro.tmoid.sdk.impl.dagger.MembersInjectors;

public final class RxUtils_Factory implements Factory<RxUtils> {
  public final MembersInjector<RxUtils> rxUtilsMembersInjector;

  public RxUtils_Factory(MembersInjector<RxUtils> rxUtilsMembersInjector) {
    this.rxUtilsMembersInjector = rxUtilsMembersInjector;
  }

  @Override
  public RxUtils get() {
    return MembersInjectors.injectMembers(rxUtilsMembersInjector, new RxUtils());
  }

  public static Factory<RxUtils> create(MembersInjector<RxUtils> rxUtilsMembersInjector) {
    return new RxUtils_Factory(rxUtilsMembersInjector);
  }
}
