package com.valsaro.diagnostics.frameworks.common.receiver;

import android.content.Intent;
import android.content.IntentFilter;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.util.IntentUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.IReceiverWorker;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Listens for the user unlocking the device and notifies the registered listeners
 */
public class ScreenStateListener implements IReceiverWorker {

    /**
     * Interface for notifying screen state.
     */
    public interface OnScreenOnListener {
        void onScreenOn();
    }

    /**
     * Shared by every instance through its static field. Listeners stay registered until
     * removeListener is called.
     */
    private static ArrayList<OnScreenOnListener> sListeners = new ArrayList<>();


    @Inject
    public ScreenStateListener() {
    }


    /**
     * Null listeners are ignored, and a listener already present is not added twice.
     */
    public static void addListener(OnScreenOnListener listener) {
        if (listener != null) {
            if (!sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        }
    }

    /**
     * Each listener is called in registration order. An exception from one skips the rest.
     */
    private void notifyAllListeners() {
        //Copies the list of listeners so any modifications to the listeners don't interfere with
        //the for-loop
        final OnScreenOnListener[] listeners = sListeners.toArray(new OnScreenOnListener[sListeners.size()]);
        for (OnScreenOnListener listener : listeners) {
            listener.onScreenOn();
        }
    }

    /**
     * Removing a listener that is not registered has no effect.
     */
    public static void removeListener(OnScreenOnListener listener) {
        if (listener != null) {
            sListeners.remove(listener);
        }
    }


    @Override
    public IntentFilter getIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        return filter;
    }

    /**
     * Returns true for any action once the SDK is initialized, unless a listener throws. In that
     * case the exception is logged and false is returned.
     */
    @Override
    public boolean onReceive(Intent intent) {
        if (!DiagnosticSdk.isInitialized()) {
            Timber.i("DiagnosticSdk Not Initialized, Ignoring :" + new IntentUtil().getIntentAsFormattedString(intent));
            return false;
        }

        Injection.instance().getComponent().inject(this);
        try {
                if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                    //User has unlocked the Device. We take this as a signal to notify all listeners
                    notifyAllListeners();
                }
            return true;
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return false;
    }


}
