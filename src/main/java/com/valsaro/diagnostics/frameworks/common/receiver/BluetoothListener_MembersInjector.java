/*
 * Dagger members injector for BluetoothListener that writes a tracker from its provider into the
 * listener's public field. The static injectBluetoothTracker is the same step
 * BluetoothListener_Factory uses after construction.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothListener_MembersInjector implements MembersInjector<BluetoothListener> {
  private final Provider<BluetoothTracker> bluetoothTrackerProvider;

  public BluetoothListener_MembersInjector(Provider<BluetoothTracker> bluetoothTrackerProvider) {
    this.bluetoothTrackerProvider = bluetoothTrackerProvider;
  }

  public static MembersInjector<BluetoothListener> create(
      Provider<BluetoothTracker> bluetoothTrackerProvider) {
    return new BluetoothListener_MembersInjector(bluetoothTrackerProvider);
  }

  @Override
  public void injectMembers(BluetoothListener instance) {
    // The provider is looked up afresh on each call, so repeated injection of one listener can
    // replace its tracker.
    injectBluetoothTracker(instance, bluetoothTrackerProvider.get());
  }

  public static void injectBluetoothTracker(BluetoothListener instance,
      BluetoothTracker bluetoothTracker) {
    instance.bluetoothTracker = bluetoothTracker;
  }
}
