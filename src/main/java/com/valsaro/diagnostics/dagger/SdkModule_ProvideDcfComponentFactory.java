/*
 * Dagger factory that gets a DcfComponent from a given SdkModule. get() delegates to the static
 * provideDcfComponent, which throws through Preconditions.checkNotNull with the shown message if
 * the module returns null.
 */
package com.valsaro.diagnostics.dagger;

import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideDcfComponentFactory implements Factory<DcfComponent> {
  private final SdkModule module;

  public SdkModule_ProvideDcfComponentFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public DcfComponent get() {
    return provideDcfComponent(module);
  }

  public static SdkModule_ProvideDcfComponentFactory create(SdkModule module) {
    return new SdkModule_ProvideDcfComponentFactory(module);
  }

  public static DcfComponent provideDcfComponent(SdkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDcfComponent(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
