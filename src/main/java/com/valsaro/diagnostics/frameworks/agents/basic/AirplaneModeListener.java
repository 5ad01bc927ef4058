package com.valsaro.diagnostics.frameworks.agents.basic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valsaro.diagnostics.dagger.Injection;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Listener wrapper for {@link BroadcastReceiver} for
 * {@link Intent#ACTION_AIRPLANE_MODE_CHANGED}
 * Auxiliary methods to add/control listeners:
 * <ul>
 *     <li>{@link AirplaneModeListener#addListener(OnAirplaneModeChangedListener)}</li>
 *     <li>{@link AirplaneModeListener#removeListener(OnAirplaneModeChangedListener)}</li>
 * </ul>
 *
 * @see BroadcastReceiver
 * @see Intent#ACTION_AIRPLANE_MODE_CHANGED
 */
public class AirplaneModeListener {
    /**
     * Assigned through Injection in the constructor; it must be set before the first addListener,
     * because registering the receiver goes through it.
     */
    @Inject
    public Context context;

    /**
     * Callback to listen airplane mode changes
     *
     * @see AirplaneModeListener#addListener(OnAirplaneModeChangedListener)
     * @see AirplaneModeListener#removeListener(OnAirplaneModeChangedListener)
     */
    public interface OnAirplaneModeChangedListener {

        /**
         * Callback will be called when airplane mode state is changing,
         * this is may be received if {@link AirplaneModeListener#listeners} contains
         * callback
         *
         * @param turnedOn new airplane mode state
         */
        void onAirplaneModeChanged(boolean turnedOn);
    }

    /**
     * Intent extra holding the new airplane mode state
     *
     * @see Intent#ACTION_AIRPLANE_MODE_CHANGED
     */
    private static final String STATE = "state";

    private BroadcastReceiver airplaneModeStateReceiver;
    /**
     * Only the broadcast thread reads this list; addListener and removeListener write it.
     */
    private ArrayList<OnAirplaneModeChangedListener> listeners;

    /**
     * Guards against registering or unregistering the receiver twice. It is only set after the
     * platform call succeeded.
     */
    private boolean receiverRegistered;

    @Inject
    public AirplaneModeListener() {
        Injection.instance().getComponent().inject(this);
        receiverRegistered = false;
        listeners = new ArrayList<>();
        airplaneModeStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // A broadcast with no extras or no "state" key is ignored, so a missing key is
                    // never reported as "off".
                    if (intent != null && intent.getExtras() != null
                            && intent.getExtras().containsKey(STATE)) {
                        boolean turnedOn = intent.getExtras().getBoolean(STATE);
                        notifyAllListeners(turnedOn);
                    }
                } catch (Exception e) {
                    // An exception from one listener stops the rest of that round; it is logged
                    // and not passed on.
                    Timber.e("AirplaneModeStateReceiver.onReceive() %s", e);
                }
            }
        };
    }

    /**
     * Notify all listeners about state change
     *
     * @param turnedOn new state
     */
    private void notifyAllListeners(boolean turnedOn) {
        // Iterates a snapshot so a listener may add or remove itself in its callback without a
        // ConcurrentModificationException.
        OnAirplaneModeChangedListener[] listenersCopy =
                listeners.toArray(new OnAirplaneModeChangedListener[listeners.size()]);
        for (OnAirplaneModeChangedListener listener : listenersCopy) {
            listener.onAirplaneModeChanged(turnedOn);
        }
    }

    /**
     * Register/Unregister broadcast receiver
     *
     * @param register true if register, false if unregister
     */
    private synchronized void updateReceived(boolean register) {
        try {
            // Repeated calls in the current state do nothing, so at most one registration exists.
            if (register && !receiverRegistered) {
                IntentFilter filter
                        = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                context.getApplicationContext()
                        .registerReceiver(airplaneModeStateReceiver, filter);
                // If registerReceiver throws, the flag stays false and the next addListener tries
                // again.
                receiverRegistered = true;
            } else if (!register && receiverRegistered) {
                context.unregisterReceiver(airplaneModeStateReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            Timber.e("updateReceived() %s", e);
        }
    }

    /**
     * Add new airplane mode state change listener to {@link AirplaneModeListener}
     *
     * @param listener observer will be set to {@link AirplaneModeListener} object.
     */
    public void addListener(OnAirplaneModeChangedListener listener) {
        // Null and duplicate listeners are dropped, so each one is notified once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (!receiverRegistered) {
                updateReceived(true);
            }
        }
    }

    /**
     * Remove airplane mode state changed listener
     *
     * @param listener interface to be removed
     */
    public void removeListener(OnAirplaneModeChangedListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
        // This runs even for a null or unknown listener, so any call drops the receiver once no
        // listeners are left.
        if (receiverRegistered && listeners.isEmpty()) {
            updateReceived(false);
        }
    }

}
