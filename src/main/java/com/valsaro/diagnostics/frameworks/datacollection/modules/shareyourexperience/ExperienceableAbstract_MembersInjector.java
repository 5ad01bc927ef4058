/*
 * Injects the two CellularData fields into ExperienceableAbstract instances, since the subclass
 * adds no injected fields of its own. It pulls one value from each provider per call and delegates
 * the assignments to CellularData_MembersInjector's static methods. Both injectors therefore set
 * the same public fields in the same way.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience;

import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExperienceableAbstract_MembersInjector implements MembersInjector<ExperienceableAbstract> {
  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public ExperienceableAbstract_MembersInjector(
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public static MembersInjector<ExperienceableAbstract> create(
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new ExperienceableAbstract_MembersInjector(sharedLocationManagerProvider, networkUtilsProvider);
  }

  @Override
  public void injectMembers(ExperienceableAbstract instance) {
    CellularData_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    CellularData_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
  }
}
