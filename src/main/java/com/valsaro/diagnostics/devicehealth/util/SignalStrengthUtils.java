/*
 * Keeps the latest GSM signal level in the static ASU, which starts at 99, and serves it through a
 * lazily created singleton. start only sets a flag. The first getAsu after start creates a
 * PhoneStateListener and registers it with SharedTelephonyManager, and that listener's callbacks
 * then update ASU. stop unregisters and clears the listener, so the next getAsu after another
 * start registers a new one.
 */
package com.valsaro.diagnostics.devicehealth.util;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class SignalStrengthUtils {

    private static int ASU = 99;

    private static PhoneStateListener sSignalStrengthReceiver;
    private static boolean sIsWorking;
    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    private SignalStrengthUtils() {
        Injection.instance().getComponent().inject(this);
    }

    private static SignalStrengthUtils sInstance;

    public static synchronized SignalStrengthUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SignalStrengthUtils();
        }
        return sInstance;
    }

    private void initializePhoneStateListener() {
        // Only readings where isGsm is true update ASU; other readings leave the last value, and
        // exceptions in the callback are logged.
        sSignalStrengthReceiver = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                try {
                    super.onSignalStrengthsChanged(signalStrength);

                    if (signalStrength.isGsm()) {
                        setAsu(signalStrength.getGsmSignalStrength()/*asu*/);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        };
    }

    /**
     * getAsu listens with sSignalStrengthReceiver right after this returns, so it relies on
     * runOnHandlerThreadSync having run the Runnable before returning.
     */
    private void initializePhoneStateListenerBlocking() {
        ThreadUtils.runOnHandlerThreadSync(new Runnable() {
            @Override
            public void run() {
                initializePhoneStateListener();
            }
        }, "PhoneStateListener");
    }

    private synchronized void setAsu(int asu) {
        ASU = asu;
    }

    public synchronized int getAsu(Context context) {
        // Without start, no listener is registered and the stored value is returned, which is 99
        // before any reading arrives.
        if(sIsWorking) {
            if (sSignalStrengthReceiver == null) {
                initializePhoneStateListenerBlocking();
                sharedTelephonyManager.listen(sSignalStrengthReceiver, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
        }
        return ASU;
    }

    public int getDbm() {
        // Converts the current ASU with CommonNetworkUtils.asu2dbm, including the starting 99 when
        // no reading has arrived yet.
        return new CommonNetworkUtils().asu2dbm(ASU);
    }

    public void start() {
        sIsWorking = true;
    }

    public void stop(Context context)
    {
        if(sIsWorking)
        {
            try {
                sIsWorking = false;
                if (sSignalStrengthReceiver != null) {
                    sharedTelephonyManager.listen(sSignalStrengthReceiver, PhoneStateListener.LISTEN_NONE);
                    sSignalStrengthReceiver = null;
                }
            }
            catch (Exception e) {
                Timber.e(e);
            }
        }
    }
}
