/*
 * Sets the tracker field of a BluetoothTest. injectMembers asks the provider for a
 * BluetoothTracker each time it runs and assigns it directly to the public field, and the static
 * injectBluetoothTracker does that assignment for a given tracker. create only wraps the provider.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothTest_MembersInjector implements MembersInjector<BluetoothTest> {
    private final Provider<BluetoothTracker> bluetoothTrackerProvider;

    public BluetoothTest_MembersInjector(Provider<BluetoothTracker> bluetoothTrackerProvider) {
        this.bluetoothTrackerProvider = bluetoothTrackerProvider;
    }

    public static MembersInjector<BluetoothTest> create(Provider<BluetoothTracker> bluetoothTrackerProvider) {
        return new BluetoothTest_MembersInjector(bluetoothTrackerProvider);
    }

    @Override
    public void injectMembers(BluetoothTest instance) {
        injectBluetoothTracker(instance, bluetoothTrackerProvider.get());
    }

    public static void injectBluetoothTracker(BluetoothTest instance, BluetoothTracker bluetoothTracker) {
        instance.bluetoothTracker = bluetoothTracker;
    }
}
