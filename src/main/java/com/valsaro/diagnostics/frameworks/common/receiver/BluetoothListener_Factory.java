/*
 * Dagger factory for BluetoothListener: get() builds an instance through the empty constructor and
 * then fills its tracker field from the provider, so callers receive a ready listener.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothListener_Factory implements Factory<BluetoothListener> {
  private final Provider<BluetoothTracker> bluetoothTrackerProvider;

  public BluetoothListener_Factory(Provider<BluetoothTracker> bluetoothTrackerProvider) {
    this.bluetoothTrackerProvider = bluetoothTrackerProvider;
  }

  @Override
  public BluetoothListener get() {
    // Construction comes before injection because the constructor takes no arguments and the
    // tracker is a field, not a parameter.
    BluetoothListener instance = newInstance();
    BluetoothListener_MembersInjector.injectBluetoothTracker(instance, bluetoothTrackerProvider.get());
    return instance;
  }

  public static BluetoothListener_Factory create(
      Provider<BluetoothTracker> bluetoothTrackerProvider) {
    return new BluetoothListener_Factory(bluetoothTrackerProvider);
  }

  public static BluetoothListener newInstance() {
    return new BluetoothListener();
  }
}
