/*
 * Builds LocationFreshnessReportStorage instances for Dagger and sets their context field from the
 * supplied provider after construction.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationFreshnessReportStorage_Factory implements Factory<LocationFreshnessReportStorage> {
  private final Provider<Context> contextProvider;

  public LocationFreshnessReportStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationFreshnessReportStorage get() {
    // newInstance runs the constructor, which already injects through the component. The context
    // is then set again from contextProvider, which is read once per get call.
    LocationFreshnessReportStorage instance = newInstance();
    LocationFreshnessReportStorage_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static LocationFreshnessReportStorage_Factory create(
      Provider<Context> contextProvider) {
    return new LocationFreshnessReportStorage_Factory(contextProvider);
  }

  /**
   * Creates an instance without the provider step, so its context comes only from the
   * constructor's own injection.
   */
  public static LocationFreshnessReportStorage newInstance() {
    return new LocationFreshnessReportStorage();
  }
}
