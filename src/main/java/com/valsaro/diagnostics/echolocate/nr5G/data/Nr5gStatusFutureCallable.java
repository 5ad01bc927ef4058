/*
 * Waits for one service-state callback from TelephonyManager and returns the ServiceState it
 * delivers. call prepares a Looper on its own thread, registers a listener, and blocks in
 * Looper.loop. The callback stores the state, quits the loop and releases the semaphore. call then
 * unregisters the listener and returns the stored state.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data;

import android.content.Context;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.valsaro.pr.androidcommon.system.SystemService;

import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class Nr5gStatusFutureCallable implements Callable<ServiceState> {

    private Context context;
    private ServiceState serviceState;
    private Semaphore semaphore;

    public Nr5gStatusFutureCallable(Context context) {
        this.context = context;
    }

    @Override
    public ServiceState call() throws InterruptedException {
        serviceState = null;
        // Looper.prepare fails if the thread already has a Looper, so each call needs a thread
        // without one.
        Looper.prepare();
        final TelephonyManager tm = SystemService.getTelephonyManager(context);
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onServiceStateChanged(ServiceState ss) {
                serviceState = ss;
                Looper.myLooper().quit();
                semaphore.release();
            }
        };
        // Assigned before listen, so the callback never sees it null.
        semaphore = new Semaphore(0);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        Looper.loop();
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // By now the callback has already released the permit, so this returns at once; the 700 ms
        // limit only bounds the wait.
        semaphore.tryAcquire(700, TimeUnit.MILLISECONDS);
        return serviceState;
    }
}
