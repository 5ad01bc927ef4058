/*
 * Dagger factory: create always returns the one shared factory object, while get and newInstance
 * build a fresh ExcludeAnnotationExclusionStrategy on every call, so nothing is cached here.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.gson;

import dagger.internal.Factory;

public final class ExcludeAnnotationExclusionStrategy_Factory implements Factory<ExcludeAnnotationExclusionStrategy> {
  private static final ExcludeAnnotationExclusionStrategy_Factory INSTANCE = new ExcludeAnnotationExclusionStrategy_Factory();

  public static ExcludeAnnotationExclusionStrategy_Factory create() {
    return INSTANCE;
  }

  public static ExcludeAnnotationExclusionStrategy newInstance() {
    return new ExcludeAnnotationExclusionStrategy();
  }

  @Override
  public ExcludeAnnotationExclusionStrategy get() {
    return newInstance();
  }
}
