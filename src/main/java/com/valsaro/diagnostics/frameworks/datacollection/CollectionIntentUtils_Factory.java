/*
 * Dagger Factory for CollectionIntentUtils: create always returns the one shared factory, while
 * each get or newInstance call constructs a new CollectionIntentUtils with no dependencies.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import dagger.internal.Factory;

public final class CollectionIntentUtils_Factory implements Factory<CollectionIntentUtils> {
  private static final CollectionIntentUtils_Factory INSTANCE =
      new CollectionIntentUtils_Factory();

  public static CollectionIntentUtils_Factory create() {
    return INSTANCE;
  }

  public static CollectionIntentUtils newInstance() {
    return new CollectionIntentUtils();
  }

  @Override
  public CollectionIntentUtils get() {
    return newInstance();
  }
}
