/*
 * Dagger factory for ShapeUtil: get() builds a fresh instance on each call and runs the stored
 * members injector on it.
 */
package com.valsaro.tmoid.sdk;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.valsaro.tmoid.sdk.impl.dagger.MembersInjectors;

public final class ShapeUtil_Factory implements Factory<ShapeUtil> {
  public final MembersInjector<ShapeUtil> shapeUtilMembersInjector;

  public ShapeUtil_Factory(MembersInjector<ShapeUtil> shapeUtilMembersInjector) {
    this.shapeUtilMembersInjector = shapeUtilMembersInjector;
  }

  @Override
  public ShapeUtil get() {
    // The ShapeUtil constructor already calls the Injection component's inject on itself before
    // this injector runs.
    return MembersInjectors.injectMembers(shapeUtilMembersInjector, new ShapeUtil());
  }

  public static Factory<ShapeUtil> create(MembersInjector<ShapeUtil> shapeUtilMembersInjector) {
    return new ShapeUtil_Factory(shapeUtilMembersInjector);
  }
}
