/*
 * Keeps Bluetooth timing in DiagnosticPreferences: the time of the last connection change, and a
 * toggle-on time that sets how long to wait for the adapter. getBluetoothState reads the current
 * state. When Bluetooth is off, it blocks the caller for whatever remains of the timeout since
 * that toggle-on time, then reads once more.
 */
package com.valsaro.diagnostics.frameworks.common.system.setting;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ConditionVariable;
import android.provider.Settings;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.BluetoothState;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;

import javax.inject.Inject;

import timber.log.Timber;

public final class BluetoothTracker {

    private static final String LAST_BLUETOOTH_CONNECTION = "last_bt_con";
    private static final String LAST_TOGGLED_ON = "toggled_on";

    @Inject public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public BluetoothTracker(){
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Blocks until a state-change broadcast arrives while Bluetooth reports enabled, or until
     * timeToWait milliseconds pass. It returns nothing, so callers read the state again
     * afterwards. The receiver runs on the main thread by default, so an early wake-up needs the
     * caller on another thread.
     */
    private void await(Context context, long timeToWait) {
        final ConditionVariable condition = new ConditionVariable();

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (SettingsReader.isBluetoothEnabled()){
                    condition.open();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        condition.block(timeToWait);

        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ignored) {
        	Timber.i("Receiver already unregistered");
        }
    }

    /**
     * The remaining wait is the timeout minus the time elapsed since the toggle-on. For example,
     * timeout 10000 with a toggle 4000 ms ago gives 6000, and a toggle 12000 ms ago gives -2000,
     * clamped to 0. A missing key reads as 0, which makes the result hugely negative and so also
     * 0.
     */
    private long timeToWait(long timeout) {
        long result = 0;
        long timeOfLastToggledOn = diagnosticPreferences.fetch(LAST_TOGGLED_ON, 0L);
        if (timeOfLastToggledOn != -1) {
            result = timeout - System.currentTimeMillis() + timeOfLastToggledOn;
            if (result < 0) {
                result = 0;
            }
        }
        return result;
    }

    public BluetoothState getBluetoothState(Context context, long timeout) throws Settings.SettingNotFoundException {
        BluetoothState state = SettingsReader.getBluetoothState(context);
        if (!state.isEnabled()) {
            long timeToWait = timeToWait(timeout);
            if (timeToWait > 0) {
                await(context, timeToWait);
                state = SettingsReader.getBluetoothState(context);
            }
        }
        return state;
    }

    public long getTimeSinceLastConnection() {
        if (SettingsReader.isBluetoothConnected()){
            return 0;
        }else {
            // When no timestamp was ever stored this subtracts 0, so it returns the current epoch
            // time.
            return System.currentTimeMillis() - diagnosticPreferences.fetch(LAST_BLUETOOTH_CONNECTION, 0L);
        }

    }

    public void init() {
        long currentTime = System.currentTimeMillis();
        // On first run the current time is stored. A stored time later than now, as after the
        // clock moves back, or a live connection also resets it to now.
        if (diagnosticPreferences.fetch(LAST_BLUETOOTH_CONNECTION, 0L) == 0){
            diagnosticPreferences.store(LAST_BLUETOOTH_CONNECTION, currentTime);
        }else if ((diagnosticPreferences.fetch(LAST_BLUETOOTH_CONNECTION, 0L) > currentTime) ||
                SettingsReader.isBluetoothConnected()){
            diagnosticPreferences.store(LAST_BLUETOOTH_CONNECTION, currentTime);
        }
    }

    public void onBluetoothConnected() {
        diagnosticPreferences.store(LAST_BLUETOOTH_CONNECTION, System.currentTimeMillis());
    }

    public void onBluetoothDisconnected(){
        diagnosticPreferences.store(LAST_BLUETOOTH_CONNECTION, System.currentTimeMillis());
    }

    public void resetData(){
        diagnosticPreferences.store(LAST_BLUETOOTH_CONNECTION, System.currentTimeMillis());
        // Removing the toggle time makes timeToWait return 0, so getBluetoothState stops waiting
        // until that key is stored again.
        diagnosticPreferences.remove(LAST_TOGGLED_ON);
    }
}
