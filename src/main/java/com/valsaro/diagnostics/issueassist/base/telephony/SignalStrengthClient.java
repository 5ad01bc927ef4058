package com.valsaro.diagnostics.issueassist.base.telephony;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.valsaro.diagnostics.dagger.Injection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class SignalStrengthClient extends PhoneStateListener {

    public static final int UNKNOWN_SIGNAL_DBM = -1;

    private final List<SignalStrengthListener> listeners = new ArrayList<>();
    private final TelephonyManager telephonyManager;
    private final SignalStrengthAdapter signalStrengthAdapter;
    private boolean running;

    @Inject
    public Context context;

    @Inject
    public SignalStrengthClient() {
        // Injection must run first because context is read on the next line.
        Injection.instance().getComponent().inject(this);
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The adapter starts with no SignalStrength, so getSignalLevel returns -1 until the first
        // callback arrives.
        signalStrengthAdapter = new SignalStrengthAdapter(context, null);
    }

    private void dispatchListeners(SignalStrength newSignalStrength) {
        // Use a temp collection to avoid ConcurrentModificationException and performance penalties
        Collection<SignalStrengthListener> listenersTemp;
        // Copying under the lock lets listeners register or unregister from inside their own
        // callback.
        synchronized (listeners) {
            listenersTemp = new ArrayList<>(listeners);
        }

        for (SignalStrengthListener listener : listenersTemp) {
            listener.onSignalStrengthsChanged(newSignalStrength);
        }
    }

    private synchronized void start() {
        if (!running) {
            telephonyManager.listen(this, LISTEN_SIGNAL_STRENGTHS);
            running = true;
        }
    }

    /**
     * If the client is listening for Signal strength changes, it stops the listening.
     */
    private synchronized void stop() {
        if (running) {
            telephonyManager.listen(this, LISTEN_NONE);
            running = false;
        }
    }

    /**
     * @return signal level ranged as <br>0 - NONE_OR_UNKNOWN <br> 1 - POOR <br> 2 - MODERATE <br>
     * 3 - GOOD <br> 4 - GREAT <br> 99 - UNKNOWN, but last dBm available <br> -1 if no signal
     * strength has been received
     */
    public synchronized int getSignalLevel() {
        if (signalStrengthAdapter.getSignalStrength() != null)
            return signalStrengthAdapter.getLevel();
        else
            return -1;
    }

    /**
     * getSignalStrengthAdapter - method returns a clone of {@link SignalStrengthAdapter} object as
     * a proteciton measure against exposure of internal mutable state
     *
     * @return SignalStrengthAdapter clone object of private object signalStrengthAdapter
     */
    public synchronized SignalStrengthAdapter getSignalStrengthAdapter() {
        return new SignalStrengthAdapter(signalStrengthAdapter);
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        synchronized (signalStrengthAdapter) {
            signalStrengthAdapter.setSignalStrength(signalStrength);
        }
        dispatchListeners(signalStrength);
    }

    public boolean registerSignalStrengthListener(SignalStrengthListener listener) {
        synchronized (listeners) {
            // start() does nothing while already running, so only the first registration begins
            // listening. The lock order is listeners, then this, the same as in unregister.
            start();
            // ArrayList allows duplicates: a listener added twice is called twice and needs two
            // unregisters.
            return listeners.add(listener);
        }
    }

    public boolean unregisterSignalStrengthListener(SignalStrengthListener listener) {
        synchronized (listeners) {
            boolean removed = listeners.remove(listener);
            // Listening stops once the list is empty, even if this call removed nothing.
            if (listeners.isEmpty()) {
                stop();
            }
            return removed;
        }
    }

    public interface SignalStrengthListener {
        void onSignalStrengthsChanged(SignalStrength newSignalStrength);
    }
}
