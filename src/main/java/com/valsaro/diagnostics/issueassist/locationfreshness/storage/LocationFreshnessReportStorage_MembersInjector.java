/*
 * Sets the public context field of LocationFreshnessReportStorage for Dagger, either from a stored
 * provider or from a given value.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness.storage;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationFreshnessReportStorage_MembersInjector implements MembersInjector<LocationFreshnessReportStorage> {
  private final Provider<Context> contextProvider;

  public LocationFreshnessReportStorage_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LocationFreshnessReportStorage> create(
      Provider<Context> contextProvider) {
    return new LocationFreshnessReportStorage_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(LocationFreshnessReportStorage instance) {
    // Reads the provider on each call, so a provider that returns a new value each time gives each
    // injected instance its own context.
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the field directly, which is why context is public in the storage class; a null context
   * is stored as it is.
   */
  public static void injectContext(LocationFreshnessReportStorage instance, Context context) {
    instance.context = context;
  }
}
