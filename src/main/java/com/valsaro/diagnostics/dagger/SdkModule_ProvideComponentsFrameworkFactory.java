/*
 * Dagger factory that gets the ComponentsFramework from a given SdkModule. get() delegates to the
 * static provideComponentsFramework, which calls the module method and throws through
 * Preconditions.checkNotNull with the shown message if that returns null.
 */
package com.valsaro.diagnostics.dagger;

import com.valsaro.diagnostics.frameworks.components.ComponentsFramework;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideComponentsFrameworkFactory implements Factory<ComponentsFramework> {
  private final SdkModule module;

  public SdkModule_ProvideComponentsFrameworkFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public ComponentsFramework get() {
    return provideComponentsFramework(module);
  }

  public static SdkModule_ProvideComponentsFrameworkFactory create(SdkModule module) {
    return new SdkModule_ProvideComponentsFrameworkFactory(module);
  }

  /**
   * Static, so the value can be obtained from a module without building a factory.
   */
  public static ComponentsFramework provideComponentsFramework(SdkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideComponentsFramework(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
