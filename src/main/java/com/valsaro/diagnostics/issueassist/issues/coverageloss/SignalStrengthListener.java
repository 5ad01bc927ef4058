/*
 * Reads GSM signal strength in ASU once, blocking the caller, and converts the stored value to
 * dBm. getAsu creates a latch and runs one task on a single-thread executor: that thread prepares
 * a Looper, registers a PhoneStateListener and loops. The first GSM callback stores the ASU,
 * unregisters, quits the looper and counts down the latch. getAsu waits on the latch for up to 10
 * seconds and then returns whatever ASU holds. The receiver lives in a static field, and a new
 * call registers only when that field is null.
 */
package com.valsaro.diagnostics.issueassist.issues.coverageloss;

import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

public @Singleton
class SignalStrengthListener {
    public @Inject
    SharedTelephonyManager sharedTelephonyManager;
    /**
     * Shared by all instances. It is non-null while a registration is outstanding and is cleared
     * after a GSM reading.
     */
    private static PhoneStateListener sSignalStrengthReceiver;
    private CountDownLatch countDownLatch;
    /**
     * Starts at 99 and keeps the last GSM value read. A call that times out returns the previous
     * value.
     */
    private int ASU = 99;
    private final int REQUEST_TIMEOUT_IN_SECONDS = 10;


    @Inject
    public SignalStrengthListener(){
        Injection.instance().getComponent().inject(this);
    }

    private void awaitLatch() {
        try {
            // await returns on countdown or after the timeout. Its result is ignored, so a timeout
            // also falls through to returning the stored ASU.
            if(null != countDownLatch)
                countDownLatch.await(REQUEST_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // An interrupted wait is logged, and getAsu returns the current ASU.
            Timber.e(e);
        }
    }

    private void initializePhoneStateListener() {
        sSignalStrengthReceiver = new PhoneStateListener() {

            @Override
            public void onSignalStrengthsChanged(SignalStrength strength) {
                try {
                    // Non-GSM callbacks change nothing. The registration stays and the looper
                    // keeps running until a GSM callback arrives.
                    if (strength.isGsm()) {
                        setAsu(strength.getGsmSignalStrength());
                        unregisterSignalStrengthListener();
                        // The listener was created on the executor thread after Looper.prepare, so
                        // its callbacks run there. Quitting that looper ends Looper.loop and lets
                        // the task finish.
                        Looper.myLooper().quit();
                        releaseLatch();
                    }
                } catch (Exception e) {
                    // On failure this lets getAsu return at once instead of waiting out the full
                    // timeout.
                    releaseLatch();
                    Timber.e(e);
                }
            }
        };

    }

    private void releaseLatch() {
        if(null != countDownLatch)
            countDownLatch.countDown();
    }

    private void setAsu(int asu) {
        ASU = asu;
    }

    private void unregisterSignalStrengthListener() {
        if (null != sSignalStrengthReceiver) {
            sharedTelephonyManager.listen(sSignalStrengthReceiver,
                    PhoneStateListener.LISTEN_NONE);
            // Clearing the static field lets the next getAsu call register again.
            sSignalStrengthReceiver = null;
        }

    }

    /**
     * synchronized so that concurrent callers cannot replace each other's latch before it is
     * awaited.
     */
    public synchronized int getAsu() {
        countDownLatch = new CountDownLatch(1);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                if (sSignalStrengthReceiver == null) {
                    initializePhoneStateListener();
                    try {
                        sharedTelephonyManager.listen(sSignalStrengthReceiver,
                                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                        // Blocks this executor thread, dispatching callbacks until the listener
                        // quits the looper.
                        Looper.loop();
                    } catch (Exception e) {
                        Timber.d("Exception while registering to PhoneStateListener");
                    }
                }

            }

        });
        // shutdown only stops new tasks. The running task keeps looping until a callback quits it.
        executor.shutdown();
            awaitLatch();
        return ASU;
    }

    public int getDbm() {
        CommonNetworkUtils networkUtils = new CommonNetworkUtils();
        // Converts the stored ASU without taking a new reading. Call getAsu first for a current
        // value.
        return networkUtils.asu2dbm(ASU);
    }
}
