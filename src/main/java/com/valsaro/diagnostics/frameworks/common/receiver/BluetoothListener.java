/*
 * Receiver worker that supplies a filter for Bluetooth ACL connect and disconnect broadcasts. Once
 * the SDK is initialized, it routes each broadcast to the matching BluetoothTracker callback.
 * onReceive returns false when it ignores the intent and true otherwise, including for actions it
 * does not map.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.util.IntentUtil;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;
import com.valsaro.diagnostics.frameworks.tmocommons.IReceiverWorker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Listens to Bluetooth ACL connect/disconnect events and forwards them to {@link BluetoothTracker}
 */
public class BluetoothListener implements IReceiverWorker {

    @Inject
    public BluetoothTracker bluetoothTracker;

    @Inject
    public BluetoothListener() {
    }

    @Override
    public IntentFilter getIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        return intentFilter;
    }

    @Override
    public boolean onReceive(Intent intent) {
        // Before SDK initialization the intent is only logged; no injection or tracker call
        // happens.
        if (!DiagnosticSdk.isInitialized()) {
            Timber.i("DiagnosticSdk Not Initialized, Ignoring :" + new IntentUtil().getIntentAsFormattedString(intent));
            return false;
        }

        new DevLog().init();

        Timber.i("BluetoothListener invoked");
        // Injection fills bluetoothTracker here, on every received intent, so the field is set
        // before the dispatch below.
        Injection.instance().getComponent().inject(this);
        final String action = intent.getAction();
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            bluetoothTracker.onBluetoothConnected();
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            bluetoothTracker.onBluetoothDisconnected();
        }
        // Returns true even for an action that matches neither branch, since only the
        // initialization check reports false.
        return true;
    }
}
