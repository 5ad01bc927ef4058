/*
 * Members injector for BluetoothDefaultModule: it holds a provider of HsReportDatabaseUtils and,
 * on injectMembers, takes an instance from it and writes it into the module's public
 * hsReportDatabaseUtils field. The static injectHsReportDatabaseUtils does the bare assignment and
 * can be called with an instance already in hand.
 */
package com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory;

import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothDefaultModule_MembersInjector implements MembersInjector<BluetoothDefaultModule> {
  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  public BluetoothDefaultModule_MembersInjector(Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider) {  
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
  }

  public static MembersInjector<BluetoothDefaultModule> create(Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider) {  
      return new BluetoothDefaultModule_MembersInjector(hsReportDatabaseUtilsProvider);
  }

  @Override
  public void injectMembers(BluetoothDefaultModule instance) {  
    // The provider is asked once per injection, so each injected module receives whatever instance
    // it hands out at that moment.
    injectHsReportDatabaseUtils(instance, hsReportDatabaseUtilsProvider.get());
  }

  public static void injectHsReportDatabaseUtils(BluetoothDefaultModule instance, HsReportDatabaseUtils hsReportDatabaseUtils) {  
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }
}
