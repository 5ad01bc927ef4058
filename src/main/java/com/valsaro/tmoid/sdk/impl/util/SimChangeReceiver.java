/*
 * Watches SIM state broadcasts and acts when the SIM becomes absent or ready with a state
 * different from the one in the Store. It then records the new state and device id, calls
 * clearDatToken and saves the state in shared preferences. The singleton gets its Context by
 * injection in its constructor. registerSimChangeReceiver and unregisterSimChangeReceiver use that
 * context, so injection must have set it first.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.valsaro.datsdk.helperlib.sit.Utils;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SimChangeReceiver extends BroadcastReceiver {
    public final static String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";
    @Inject public Context context;

    @Inject
    public SimChangeReceiver() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Acts only on a change from the Store's current SIM state, so repeated broadcasts of the same
     * state do nothing. The device id is stored as "" when Utils.getDeviceId returns null.
     */
    public void checkState(Context context, int simState){

        if (Store.getInstance().getState().simState() != simState) {
            // SIM state has changed
            ActionCreator.getInstance().setSimState(simState);

            String deviceId = Utils.getDeviceId(context);
            deviceId = (deviceId == null) ? "" : deviceId;
            ActionCreator.getInstance().setCurrentDeviceId(deviceId);
            ActionCreator.getInstance().clearDatToken();

            // Persists the Store's SIM state, as read after setSimState, under
            // TMO_ID_SDK_SIM_STATE in the private TMO-ID-SDK preferences; commit writes
            // synchronously.
            SharedPreferences mTmoSdkPrefs = context.getApplicationContext().getSharedPreferences("TMO-ID-SDK", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mTmoSdkPrefs.edit();
            edit.putInt("TMO_ID_SDK_SIM_STATE", Store.getInstance().getState().simState());
            edit.commit();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("SimChangeReceiver", "--> SIM state changed <--");
        if (intent.getAction().equalsIgnoreCase("android.intent.action.SIM_STATE_CHANGED")) {
            PackageManager packageManager = context.getPackageManager();
            boolean permissionGranted = packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED;

            // Without READ_PHONE_STATE the broadcast is ignored and the Store is left unchanged.
            if (permissionGranted) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int simState = telephonyManager.getSimState();
                // Only absent and ready are handled; other states, such as PIN required, fall
                // through with no change.
                switch (simState) {
                    case TelephonyManager.SIM_STATE_ABSENT:

                        checkState(context, simState);
                        break;
                    case TelephonyManager.SIM_STATE_READY:

                        checkState(context, simState);
                        break;
                }
            }
        }
    }

    public void registerSimChangeReceiver() {
        Timber.d("SimChangeReceiver registerSimChangeReceiver()");
        IntentFilter simChangeFilter = new IntentFilter(ACTION_SIM_STATE_CHANGED);
        context.registerReceiver(SimChangeReceiver.this, simChangeFilter);
    }

    public void unregisterSimChangeReceiver() {
        Timber.d("SimChangeReceiver unregisterSimChangeReceiver()");
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // That is swallowed, so this can be called more than once.
            context.unregisterReceiver(SimChangeReceiver.this);
        } catch(IllegalArgumentException e) {
        	// Receiver was not registered
        }
    }
}
