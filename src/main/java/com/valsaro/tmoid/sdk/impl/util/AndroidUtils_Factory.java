/*
 * Dagger factory for AndroidUtils: each get() creates a new instance, whose constructor already
 * requests injection, and returns what MembersInjectors.injectMembers gives back for that instance
 * and the stored members injector. create() only wraps the injector.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.valsaro.tmoid.sdk.impl.dagger.MembersInjectors;

public final class AndroidUtils_Factory implements Factory<AndroidUtils> {
  public final MembersInjector<AndroidUtils> androidUtilsMembersInjector;

  public AndroidUtils_Factory(MembersInjector<AndroidUtils> androidUtilsMembersInjector) {
    this.androidUtilsMembersInjector = androidUtilsMembersInjector;
  }

  @Override
  public AndroidUtils get() {
    return MembersInjectors.injectMembers(androidUtilsMembersInjector, new AndroidUtils());
  }

  public static Factory<AndroidUtils> create(
      MembersInjector<AndroidUtils> androidUtilsMembersInjector) {
    return new AndroidUtils_Factory(androidUtilsMembersInjector);
  }
}
